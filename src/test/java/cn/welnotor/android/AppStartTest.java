/*
 * Reads the first consult title from the server's seed.json resource, starts the app, and waits
 * until the home tab shows that title. The texts and the picture are written in a finally block,
 * so they are there to look at even when the wait fails.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.server.AppServer;

/**
 * Starts the app as its host would, against the stand-in server: the application, the start page
 * with its countdown, then the main screen with its home tab. Prints the texts that the screen
 * shows and writes a picture of it to target/screens/main-screen.png.
 */
public class AppStartTest extends AppTestBase {

	@Test
	public void startPageOpensTheMainScreenWithTheHomeTabFromTheServer() throws Exception {
		String seedConsult;
		// The resource is read from beside AppServer's class, so the expected title follows
		// whatever seed the server loads.
		try (Reader seed = new InputStreamReader(AppServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			seedConsult = JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("consults")
					.get(0).getAsJsonObject().get("title").getAsString();
		}
		MainActivity main = startApp();
		try {
			waitForText(main, seedConsult);
		} finally {
			for (String text : texts(main)) {
				System.out.println(text);
			}
			writePng(main, "main-screen");
		}
		assertTrue("the home tab shows the seed data's consult", shows(main, seedConsult));
	}
}
