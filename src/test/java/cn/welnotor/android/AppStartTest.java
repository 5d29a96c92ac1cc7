package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.StartingItemActivityNew;
import cn.welnotor.server.AppServer;

/**
 * Starts the app as its host would, against the stand-in server: the application, the start page
 * with its countdown, then the main screen with its home tab. Prints the texts that the screen
 * shows and writes a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

	private static AppServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = AppServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void startPageOpensTheMainScreenWithTheHomeTabFromTheServer() throws Exception {
		StartingItemActivityNew start = Robolectric.buildActivity(StartingItemActivityNew.class).setup().get();
		advance(1000);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		String seedConsult;
		try (Reader seed = new InputStreamReader(AppServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			seedConsult = JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("consults")
					.get(0).getAsJsonObject().get("title").getAsString();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View screen = main.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 100 && texts.stream().noneMatch(t -> t.endsWith(": " + seedConsult)); i++) {
			Thread.sleep(50);
			advance(50);
			texts.clear();
			collectTexts(screen, texts);
		}
		for (String text : texts) {
			System.out.println(text);
		}
		writePng(screen, new File("target/main-screen.png"));
		assertTrue("the home tab shows the seed data's consult", texts.stream().anyMatch(t -> t.endsWith(": " + seedConsult)));
	}

	/**
	 * Lets the main thread's clock run on by the given time, running what falls due on the way, so
	 * that animations and auto-scrolling banners move on as on a device instead of repeating at one
	 * instant.
	 */
	private static void advance(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int n = 0; n < 1000; n++) {
			Duration next = looper.getNextScheduledTaskTime();
			if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) {
				break;
			}
			looper.runOneTask();
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			texts.add(name(view) + ": " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static String name(View view) {
		String name = view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			try {
				name += " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				// an id made in code
			}
		}
		return name;
	}

	private static void writePng(View view, File file) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
