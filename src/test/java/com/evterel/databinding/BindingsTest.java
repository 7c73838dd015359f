/*
 * Reads the generated data-binding mapper's private table of layout ids by reflection and inflates
 * every layout it lists. Each inflated binding must be the generated implementation class that its
 * resource name implies. A real AppCompatActivity supplies the inflater, and the final count pins
 * how many layouts the mapper covers.
 */
package com.evterel.databinding;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every layout that the app's binder maps inflates through DataBindingUtil into the binding it names. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The field is private and static, so it needs setAccessible before it can be read, and
        // get(null) reads it with no instance.
        Field field = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        field.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) field.get(null);
        // the map layout holds a fragment, which needs an activity
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            // With no parent and no attach, only the binding's own view tree is built.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            StringBuilder type = new StringBuilder();
            // Snake case becomes Pascal case: a name like item_row_big gives ItemRowBig, so the
            // expected class is ItemRowBigBindingImpl.
            for (String word : name.split("_")) {
                type.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(type + "BindingImpl", binding.getClass().getSimpleName());
        }
        // Adding or removing a bound layout changes this count, so the number must change with it.
        assertEquals(64, layouts.size());
    }
}
