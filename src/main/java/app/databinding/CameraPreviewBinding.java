/*
 * Holds direct references to a camera preview screen's views: a FrameLayout root, an ImageView and
 * a CameraX PreviewView, all passed in by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView imageView;

    public final PreviewView previewView;

    public CameraPreviewBinding(FrameLayout root, ImageView imageView, PreviewView previewView) {
        this.root = root;
        this.imageView = imageView;
        this.previewView = previewView;
    }

    /**
     * Satisfies ViewBinding by returning the outermost view of the bound layout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
