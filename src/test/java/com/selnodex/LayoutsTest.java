package com.selnodex;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Each of the data binding mapper's layouts inflates and binds through DataBindingUtil. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** A screen of the app's base type. */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void everyBindingLayoutInflatesAndBinds() throws Exception {
        List<String> bound = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            File file = new File("src/main/res/layout/" + layout.getName() + ".xml");
            // Only files in the app's layout folder that carry a data binding tag count. The path
            // is relative, so the test must run from the module directory; from elsewhere nothing
            // is found and the count fails.
            if (!file.exists() || !new String(Files.readAllBytes(file.toPath())).contains("android:tag=\"layout/")) {
                continue; // a library's layout, or one the data binding compiler doesn't handle
            }
            try {
                // A screen's inflater, so that <fragment> tags inflate as on a screen.
                Host context = Robolectric.buildActivity(Host.class).setup().get();
                LayoutInflater inflater = context.getLayoutInflater();
                // DataBindingUtil returns null for a layout its mapper doesn't know, and such a
                // layout is not counted.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(context), false);
                if (binding != null) {
                    binding.executePendingBindings();
                    bound.add(layout.getName());
                }
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + layout.getName(), e);
            }
        }
        // 68 is the number of binding layouts. Adding or removing one changes it, and the message
        // lists those that bound.
        assertEquals(bound.toString(), 68, bound.size());
    }
}
