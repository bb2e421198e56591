/*
 * Replacement for EasyPopup (com.zyyoona7.lib, no registry serves it): a PopupWindow with its
 * content inflated from a layout, optionally dimming a view behind it while it shows.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        if (popupWindow.getWidth() == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow.isShowing()) {
            return;
        }
        applyDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * With no dim view set, nothing is dimmed in this stub, unlike EasyPopup, which then dims the
     * content of the Activity that shows the popup.
     */
    private void applyDim() {
        if (!backgroundDimEnable || dimView == null) {
            return;
        }
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimView.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
    }
}
