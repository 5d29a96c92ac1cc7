/*
 * Opens the QR card from a lawyer's page and decodes the shown bitmap with ZXing. The decoded text
 * must be the address of the lawyer's site on the test server. The image is then saved through the
 * card's menu. External storage is marked mounted first, because the saved file goes to the app's
 * external files directory. shownView picks the one visible code button, because several cards on
 * the page share its id.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.act.MainActivity;

/** The lawyer's QR code, opened from the card on the lawyer's page: it holds the page's address, and it is saved. */
public class LawyerQrCodeTest extends AppTestBase {

	@Test
	public void qrCodeHoldsTheLawyersPageAddressAndIsSaved() throws Exception {
		// Set before the app starts, because the save at the end needs mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = startApp();
		Activity page = LawyerPageTest.openLawyer(main, "王立明");
		waitForText(page, "执业12年");
		click(shownView(page.getWindow().getDecorView(), R.id.iv_erweima));
		Activity code = startNext(page, Lawyer2CodeActivity.class);
		waitForText(code, "二维码名片：王立明 律师");
		ImageView image = code.findViewById(R.id.imageView1);
		// Polled until the view holds a BitmapDrawable, since the code is drawn only after the
		// screen opens.
		waitUntil("the code drawn", () -> image.getDrawable() instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Fills ARGB ints row by row, with a stride equal to the width, which is the layout
		// RGBLuminanceSource reads.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals(server.urlPrefix() + "wanglm.lawsite.example", read);
		advance(100);
		writePng(code, "lawyer-qr-code");

		click(code, R.id.rl_right);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(menu.getContentView().findViewById(R.id.tvSave));
		// The path is the app's external files directory plus a name built from the lawyer's name.
		// The message below shows its parent folder with a trailing slash.
		File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "welnotor/王立明2code.jpg");
		HomeTabTest.waitForShown("图片已保存至" + saved.getParent() + "/");
		// length is 0 for a missing file, so this checks the file exists and is not empty.
		assertTrue(saved.length() > 0);
	}

	/** The shown view of that id; several cards on the page hold one each. */
	static View shownView(View root, int id) {
		// isShown is true only when the view and all its ancestors are visible, so copies in
		// hidden cards are skipped; returns null if none is shown.
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = shownView(((android.view.ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
