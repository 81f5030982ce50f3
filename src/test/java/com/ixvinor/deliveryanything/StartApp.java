/*
 * Starts the app the way a launcher would, on a 360 by 640 dp xhdpi screen under Robolectric, then
 * reports what the first screen shows. The launcher activity is resolved from the package manager
 * rather than named, so the method follows whatever the manifest declares. texts walks the
 * window's view tree depth first, so its lines come out in child order. png draws the same decor
 * view once setup has made the activity visible and given it a size.
 */
package com.ixvinor.deliveryanything;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in server, then the manifest's launcher activity under Robolectric. Prints the texts the
 * screen shows and writes it to target/screen.png. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// getLaunchIntentForPackage returns null when no launcher activity is declared, so the
		// next line requires one to exist.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
		// The component's class is loaded by name and narrowed to Activity so Robolectric can
		// build it; setup takes it through create, start and resume and makes it visible.
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Server: " + server.url() + "\nScreen: " + screen.getClass().getSimpleName());
		System.out.print(texts(screen.getWindow().getDecorView()));
		png(screen, "target/screen.png");
	}

	/** The visible texts (and hints of empty fields) under a view, one a line. */
	public static String texts(View view) {
		// A view that is invisible or gone returns here before its children are visited, so its
		// whole subtree is left out.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text falls back to the hint, and getHint may return null, hence the null
			// check below; a view with neither adds no line.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0)
				out.append("  ").append(shown).append('\n');
		}
		// Children follow the view's own line in index order, which gives the depth-first order of
		// the output.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}

	public static void png(Activity screen, String file) throws Exception {
		View root = screen.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so this needs the decor view to have
		// been laid out by the visible activity first.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file);
	}
}
