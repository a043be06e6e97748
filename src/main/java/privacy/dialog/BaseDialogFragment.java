/*
 * Gives dialog fragments a layout looked up by resource name and a window sized as fractions of
 * the screen. Subclasses supply the name, the fractions and onViewReady. onAttach stores the
 * Context that onCreateView and onStart later use. The size is set in onStart, when the dialog and
 * its window already exist.
 */
package privacy.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框基类：按名称加载布局，并按屏幕比例设置窗口大小
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;

    /**
     * 窗口宽高，为屏幕宽高的比例
     */
    public static class WindowParams {
        public final float width;
        public final float height;

        public WindowParams(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public abstract String getLayoutName();

    public abstract void onViewReady(View contentView);

    public abstract WindowParams getDialogSize();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", getLayoutName()), container, false);
        // Subclasses see the inflated view here before it is returned, so they can find and set up
        // child views.
        onViewReady(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowParams size = getDialogSize();
        // The float products are truncated to int; for example, a width of 0.5 on a 1080-pixel
        // screen gives 540.
        getDialog().getWindow().setLayout((int) (ResourceUtils.getScreenWidth(context) * size.width),
                (int) (ResourceUtils.getScreenHeight(context) * size.height));
    }
}
