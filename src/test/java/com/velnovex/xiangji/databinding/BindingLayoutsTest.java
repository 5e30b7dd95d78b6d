package com.velnovex.xiangji.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.cysator.xianji.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnovex.xiangji.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Every layout of the mapper inflates to its own Impl with all its view fields set, and the
     * two bottom bars lead only to destinations of the graph their page hosts.
     */
    @Test
    public void everyMappedLayoutBindsItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The graphs' pages are tested on their own; here any page of the app is a plain one.
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                return className.startsWith("com.velnovex.xiangji.fragment.")
                        ? new Fragment() : super.instantiate(classLoader, className);
            }
        });
        int count = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        assertEquals(44, count);
        for (int i = 0; i < count; i++) {
            int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, null, false);
            StringBuilder impl = new StringBuilder();
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, "com.velnovex.xiangji.databinding." + impl + "BindingImpl", binding.getClass().getName());
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
        assertBarMatchesGraph(activity, R.id.nav_host_fragment_activity_main, R.id.navigation_home, 2);
        assertBarMatchesGraph(activity, R.id.nav_host_fragment_camera, R.id.navigation_camera, 2);
    }

    private static void assertBarMatchesGraph(AppCompatActivity activity, int hostId, int start, int items) {
        NavController controller = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(hostId)).getNavController();
        assertEquals(start, controller.getCurrentDestination().getId());
        Menu menu = ((BottomNavigationView) ((android.view.View) activity.getSupportFragmentManager()
                .findFragmentById(hostId).requireView().getParent()).findViewById(R.id.nav_view)).getMenu();
        assertEquals(items, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            assertNotNull(menu.getItem(i).getTitle().toString(), controller.getGraph().findNode(menu.getItem(i).getItemId()));
        }
    }
}
