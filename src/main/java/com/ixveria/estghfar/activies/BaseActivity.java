/*
 * Lays each subclass's content edge to edge and pads the content view by the system bar insets so
 * it stays clear of the system bars. Each setContentView overload attaches the inset listener
 * after setting content, so subclasses just call setContentView as usual.
 */
package com.ixveria.estghfar.activies;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base activity class that handles edge-to-edge display.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Copies the system bar insets into the view's padding, replacing any padding it had, and
     * returns CONSUMED so child views do not apply the same insets again.
     */
    public static  WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Apply window insets to the content view to handle edge-to-edge display
     */
    private void handleWindowInsets() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, BaseActivity::applyWindowInsets);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Enable edge-to-edge display
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public void setContentView(View view) {
        // The listener is attached after the super call, once the new content is in place.
        super.setContentView(view);
        handleWindowInsets();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        handleWindowInsets();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        handleWindowInsets();
    }
}
