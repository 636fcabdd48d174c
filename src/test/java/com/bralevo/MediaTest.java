/*
 * Checks two media calls of the module against an emulated Android: the image preview and image
 * compression. The preview test drives goBigPicture, then builds the started ImagePreviewActivity
 * from that same intent, so the extras it reads are the ones the module wrote. The compression
 * test makes three calls in a row and reads their results from emitted in call order, so each
 * assertion is tied to one call by its index.
 */
package com.bralevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class MediaTest extends BridgeHost {

  /**
   * Wraps the given URLs in a minimal ReadableArray with only size and getString; array() has a
   * size of zero, which the first preview call uses.
   */
  private static ReadableArray array(String... urls) {
    return new ReadableArray() {
      @Override
      public int size() {
        return urls.length;
      }

      @Override
      public String getString(int index) {
        return urls[index];
      }
    };
  }

  @Test
  public void previewOpensOnTheSelectedPicture() {
    module.initUmeng();
    // An empty list with index 0 must start no activity at all, so startedActivity gives null.
    module.goBigPicture(array(), 0);
    assertNull(startedActivity());
    module.goBigPicture(array("https://example.com/a.png", "https://example.com/b.png"), 1);
    Intent preview = startedActivity();
    assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    // Index 1 of the two URLs is passed through as CURRENT_ITEM, and IMAGE_INFO carries one entry
    // per URL.
    assertEquals(1, preview.getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
    assertEquals(2, ((List<?>) preview.getSerializableExtra(ImagePreviewActivity.IMAGE_INFO)).size());
    ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
    // The first child of the content view is the picture; in the test it holds em_default_image,
    // the drawable it was created from.
    ImageView picture = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(R.drawable.em_default_image, shadowOf(picture.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void imagesAreCompressedBesideTheOriginalUnlessSmall() throws Exception {
    File photo = new File(context.getCacheDir(), "photo.jpg");
    // A 4096-byte file of zeros in the cache directory is the photo that the first two calls point
    // at.
    Files.write(photo.toPath(), new byte[4096]);
    module.compressedImage("file://" + photo.getPath(), 1);
    module.compressedImage("file://" + photo.getPath(), 8);
    // A path to a file that was never written makes the module emit FileNameNotification=error,
    // checked as emitted.get(2).
    module.compressedImage("file://" + new File(context.getCacheDir(), "gone.jpg").getPath(), 1);
    // Strips the event prefix so that what remains is the path of the compressed copy written by
    // the first call, in the cache directory beside the photo.
    String compressed = emitted.get(0).substring("FileNameNotification=file://".length());
    assertNotEquals(photo.getPath(), compressed);
    assertTrue(new File(compressed).getParentFile().equals(context.getCacheDir()) && new File(compressed).exists());
    // With 8 as the second argument the original path comes back unchanged.
    assertEquals("FileNameNotification=file://" + photo.getPath(), emitted.get(1));
    assertEquals("FileNameNotification=error", emitted.get(2));
  }
}
