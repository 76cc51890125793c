/*
 * Encodes a text into a 240 by 240 QR PNG, points CameraManager's image property at that file,
 * opens QRActivity and waits for whatever activity it starts. setUp grants the camera permission
 * and sets a user id and token on HuiApplication before each test. tearDown clears the image
 * property afterwards. The tests check three outcomes: a shop code leads to the pay screen, a link
 * code leads to WebLoadActivity with a built url, and an unrecognised code leaves the scan screen
 * open with the server's toast.
 */
package com.talvolix.lifes.ui.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen on a QR image in front of the stand-in camera: a shop's code, a link code, an unknown code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setTocken("t-refreshed-1");
    }

    @After
    public void tearDown() {
        // The image path is a JVM-wide system property, so it is cleared after each test instead
        // of lingering into the next.
        System.clearProperty(CameraManager.PROPERTY_IMAGE);
    }

    /** Puts a QR image holding text in front of the camera, opens the scan screen and waits for what it starts. */
    private static Intent scan(String text, QRActivity[] screen) throws Exception {
        // Each set bit of the matrix becomes a black pixel (0) and each clear bit a white one
        // (0xFFFFFF), giving a plain RGB image the camera path can read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        // The property is set before the activity is built, because setup() runs the screen's
        // start-up with the camera reading this path.
        System.setProperty(CameraManager.PROPERTY_IMAGE, file.getPath());
        // screen is a one-element array so the caller also gets the activity back alongside the
        // returned Intent.
        screen[0] = Robolectric.buildActivity(QRActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The lambda writes into started[0] because captured locals must be effectively final.
        // idleUntil's result is ignored, so a scan that starts nothing returns null instead of
        // failing here, which the unknown-code test depends on.
        TestServer.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aShopsCodeOpensItsPayScreen() throws Exception {
        QRActivity[] screen = new QRActivity[1];
        Intent pay = scan("TLX-BIZ-9101", screen);
        assertEquals(TestFavorPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9101", pay.getStringExtra("busId"));
        // A scanned shop code carries isDiscount 1, unlike the home search rows.
        assertEquals("1", pay.getStringExtra("isDiscount"));
        // The scan screen finishes once it has handed off to the pay screen.
        assertTrue(screen[0].isFinishing());
        // Building the pay screen from the captured Intent checks that its extras are enough to
        // load the shop's name.
        View shown = Robolectric.buildActivity(TestFavorPayActivity.class, pay).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(shown, "海底捞火锅（王府井店）") != null));
        screenshot(shown, "target/qr-scan-result.png");
    }

    @Test
    public void aLinkCodeOpensItsPage() throws Exception {
        Intent page = scan("TLX-LINK-9101", new QRActivity[1]);
        assertEquals(WebLoadActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://test.service.example/TalvoLix_Api/Shop/ShopDetail.php?buid=9101&Hshapp=1", page.getStringExtra("url"));
        // isZxing marks the page as reached by a scan.
        assertTrue(page.getBooleanExtra("isZxing", false));
        // a link without a query takes the parameter as its query
        try (AutoCloseable answer = TestServer.replacing("ClientSide/Scan.php@url=TLX-LINK-9101.json",
                "{\"code\": 200, \"msg\": \"成功\", \"data\": {\"type\": 0, \"link\": \"http://test.service.example/market/index.html\"}}")) {
            // With the Scan.php answer replaced by a link that has no query, Hshapp=1 is joined
            // with ? instead of &.
            assertEquals("http://test.service.example/market/index.html?Hshapp=1",
                    scan("TLX-LINK-9101", new QRActivity[1]).getStringExtra("url"));
        }
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageAndScansOn() throws Exception {
        QRActivity[] screen = new QRActivity[1];
        // null means nothing was started while idleUntil waited.
        assertNull(scan("HELLO-WORLD", screen));
        assertEquals("无法识别该二维码，请扫描商家收款码", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so it can scan again.
        assertFalse(screen[0].isFinishing());
        screenshot(screen[0].getWindow().getDecorView(), "target/qr-scan-unknown.png");
    }
}
