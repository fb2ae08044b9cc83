/*
 * Shows one image full screen. Companion.start puts a URL under "extra.image" and launches the
 * activity. onCreate runs injection, reads that extra, and finishes at once when it is missing;
 * otherwise it inflates the layout and has Glide load the URL into photoView. onResume applies
 * full-screen system UI flags each time the activity comes back to the foreground.
 */
package com.dalvano.android.ui.imageViewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalvano.android.R;
import com.dalvano.android.binding.PhotoViewerBinding;
import com.dalvano.android.di.AppComponentInjectorKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviewActivity extends AppCompatActivity {
   /**
    * Static holder for the start helper, standing in for a static method; the null argument only
    * picks the public constructor.
    */
   public static final PreviewActivity.Companion COMPANION = new PreviewActivity.Companion(null);
   /**
    * Filled through PreviewActivityInjector during the injection call at the top of onCreate.
    */
   public Context context;
   public PhotoViewerBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection runs before anything else in onCreate, so injected fields are set even when the
      // activity finishes straight away.
      AppComponentInjectorKt.injectActivity(this, it -> {
         it.injectPreviewActivity(this);
         return Unit.INSTANCE;
      });
      Intent intent = this.getIntent();
      // A null intent and a missing extra are handled the same way: imageUrl is null.
      String imageUrl = intent != null ? intent.getStringExtra("extra.image") : null;
      if (imageUrl == null) {
         // Finishes without ever calling setContentView, so nothing is drawn.
         this.finish();
      } else {
         ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
         // The cast assumes the binding generated for activity_preview is a PhotoViewerBinding;
         // any other type throws ClassCastException here.
         this.binding = (PhotoViewerBinding)dataBinding;
         RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
         RequestOptions options = new RequestOptions();
         // fitCenter scales the image to fit inside photoView while keeping its aspect ratio, so
         // the whole picture stays visible.
         requestBuilder.apply(options.fitCenter()).into(this.binding.photoView);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // Full-screen system UI flags; API 19+ adds immersive sticky mode
      int visibility;
      // These flags are set on every resume rather than once in onCreate, so they are applied
      // again each time the activity returns.
      if (Build.VERSION.SDK_INT >= 19) {
         visibility = 5894;
      } else {
         visibility = 1798;
      }

      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(visibility);
   }

   public static final class Companion {
      public final void start(Context context, String url) {
         // The key must match the one onCreate reads, or the new activity finishes immediately.
         Intent intent = (new Intent(context, PreviewActivity.class)).putExtra("extra.image", url);
         // makeBasic gives an options bundle with no custom animation.
         ContextCompat.startActivity(context, intent, androidx.core.app.ActivityOptionsCompat.makeBasic().toBundle());
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
