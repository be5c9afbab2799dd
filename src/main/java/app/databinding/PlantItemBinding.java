/*
 * Declares the view fields of the plant item data binding and passes the binding component, root
 * view and local field count up to ViewDataBinding. Subclasses supply the views; headim,
 * linearRoot, plantName and plantMsg become headImage, container, titleView and contentView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlantItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView titleView;

    public PlantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headim, LinearLayout linearRoot, LinearLayout ll, TextView plantMsg, TextView plantName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headim;
        this.container = linearRoot;
        this.titleView = plantName;
        this.contentView = plantMsg;
    }
}
