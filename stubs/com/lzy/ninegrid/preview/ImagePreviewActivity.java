// Stand-in for the NineGridView library: the preview screen, showing the selected picture through
// the loader that the app set.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        List<ImageInfo> images = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        ImageInfo image = images.get(getIntent().getIntExtra(CURRENT_ITEM, 0));
        NineGridView.getImageLoader().onDisplayImage(this, imageView, image.getBigImageUrl());
    }
}
