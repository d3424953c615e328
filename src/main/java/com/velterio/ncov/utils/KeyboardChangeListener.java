/*
 * Detects the soft keyboard from changes in the content area's height. The constructor registers
 * for global layout events at once. onGlobalLayout keeps the tallest height seen as the
 * keyboard-free height and reports the shortfall to the listener. destroy must be called to
 * unregister.
 */
package com.velterio.ncov.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示 / 隐藏监听：软键盘弹出时内容区变矮，收起时恢复原高度
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyboardListener mKeyboardListener;
    private int mOriginHeight;
    private int mPreHeight;

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    private KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        mKeyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        int height = mContentView.getHeight();
        // Zero heights and repeats are ignored, so the listener hears each new height once.
        if (height == 0 || height == mPreHeight) {
            return;
        }
        mPreHeight = height;
        mOriginHeight = Math.max(mOriginHeight, height);
        // Example: tallest 1600, now 1000, gives 600, which exceeds 1600 / 4 = 400, so the
        // keyboard counts as shown. A drop of 300 reports hidden, with height 300.
        int keyboardHeight = mOriginHeight - height;
        // 变矮超过原高度的四分之一才算软键盘弹出
        if (mKeyboardListener != null) {
            mKeyboardListener.onKeyboardChange(keyboardHeight > mOriginHeight / 4, keyboardHeight);
        }
    }

    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
