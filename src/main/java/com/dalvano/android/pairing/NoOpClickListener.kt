package com.dalvano.android.pairing

import android.content.DialogInterface

/**
 * OnClickListener that does nothing when clicked.
 */
internal class NoOpClickListener : DialogInterface.OnClickListener {
    /**
     * The click still dismisses the dialog; nothing else happens.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}
