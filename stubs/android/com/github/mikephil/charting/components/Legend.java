// Stand-in for MPAndroidChart's Legend: only its enabled flag (the plain chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
