package com.iu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets a TabHost show activities as its tabs under Robolectric (named in robolectric.properties).
 * Robolectric's own TabHost shadow only records the tabs, and ActivityThread cannot start an
 * embedded activity there, so: TabHost and TabSpec run their real code, and LocalActivityManager
 * starts each tab's activity through Robolectric, with the hosting activity as its parent, taken
 * as far as a LocalActivityManager takes it (created and started); they end with their host.
 */
public class LocalActivityShadows {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class Embedded {
		@RealObject
		private LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();

		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> controller = started.get(id);
			if (controller == null) {
				try {
					controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				shadowOf(controller.get()).setParent(parent);
				controller.create().start().postCreate(null);
				if (started.isEmpty()) {
					parent.getApplication().registerActivityLifecycleCallbacks(new EndWithParent(parent));
				}
				started.put(id, controller);
			}
			return controller.get().getWindow();
		}

		/** The tab activities end with the hosting activity, as they would with its process. */
		private class EndWithParent implements Application.ActivityLifecycleCallbacks {
			private final Activity parent;

			EndWithParent(Activity parent) {
				this.parent = parent;
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (activity == parent) {
					parent.getApplication().unregisterActivityLifecycleCallbacks(this);
					for (ActivityController<? extends Activity> controller : started.values()) {
						controller.stop().destroy();
					}
					started.clear();
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle state) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		}
	}
}
