/*
 * Robolectric tests of the fragment and handler forms of view injection, including lookup of
 * @ContentView through a superclass and the case of a class with no annotation.
 */
package com.dorrira.MyDroidLib.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrira.MyDroidLib.inject.annotation.ContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewInjectorImplTest {

    @ContentView(android.R.layout.simple_list_item_1)
    static class Screen {
    }

    static class SubScreen extends Screen {
    }

    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void fragmentFormReturnsTheLayoutWithoutAttachingIt() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        View view = y.view().inject(new SubScreen(), inflater, container);
        assertNotNull(view.findViewById(android.R.id.text1));
        // The container stays empty because the fragment form inflates without attaching.
        assertEquals(0, container.getChildCount());
        assertNull(y.view().inject(new Object(), inflater, container));
    }

    @Test
    public void handlerFormFillsTheGivenView() {
        y.view().inject(new Screen(), container);
        assertNotNull(container.findViewById(android.R.id.text1));

        y.view().inject(new Object(), container);
        // Still one child, because the unannotated Object adds nothing beyond the layout from the
        // first call.
        assertEquals(1, container.getChildCount());
    }
}
