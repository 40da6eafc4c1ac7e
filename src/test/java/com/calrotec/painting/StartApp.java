/*
 * Launches the launcher activity under Robolectric with native drawing on a 360x640dp xhdpi
 * screen, waits for its feed to load, then prints the screen's text with the row count and writes
 * a PNG of the whole window; the only assertion is that a given string appears in that text.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the host's part only. The backend stand-in runs on 127.0.0.1 (AppTestBase),
 * the launcher is opened through the manifest, its first load finishes, and the screen is printed and saved.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity launcher = launch();
		ListView list = launcher.findViewById(R.id.listView);
		// Waiting for the adapter makes both the printed text and the picture show the loaded feed
		// rather than the bare layout.
		waitFor(() -> list.getAdapter() != null);

		View screen = launcher.getWindow().getDecorView();
		String shown = screenText(screen);
		System.out.println("=== " + launcher.getClass().getSimpleName() + " ===\n" + shown
				+ "(list rows: " + (list.getAdapter().getCount() - list.getFooterViewsCount()) + ")");
		// These qualifiers give 360x640dp at xhdpi's 2x density, so the decor view measures
		// 720x1280 pixels here.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory; FileOutputStream throws if target does
		// not exist.
		File png = new File("target/launcher.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
		assertTrue(shown.contains("美视频"));
	}
}
