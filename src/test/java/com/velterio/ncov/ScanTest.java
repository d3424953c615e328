/*
 * Robolectric tests of the scan flow and of the result page it leads to. scanned() grants the
 * camera, opens the scanner from home and fires the surface callbacks by hand. It then feeds the
 * camera preview frames built by frame(), first a blank one and then one holding a QR code, until
 * ResultActivity opens. result() skips the camera by opening ResultActivity with a personId extra.
 * The other tests use it to check the page's fields, its paired check boxes, the isolation warning
 * and an unknown person.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.activity.ResultActivity;
import com.velterio.ncov.activity.ScanBarcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Scanning a resident's QR code and reporting going out or coming in. */
public class ScanTest extends JobSupport {
    /**
     * A person id for which the result page opens the isolation warning; see
     * isolatedPersonGetsAWarningThatClosesThePage.
     */
    static final String ISOLATED = "420102198805204321";

    /** A preview frame (NV21) of the camera's size that shows {@code text} as a QR code, or nothing. */
    static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter size per
        // channel, so a 640x480 preview takes 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The matrix is requested at the preview's own size, so each cell maps to one luma
            // byte in the loop below.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // A dark module becomes luma 0 (black) and a light one stays 255; only the
                    // first width*height bytes, the luma plane, are written, and the chroma keeps
                    // the 255 fill.
                    data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    /** Scans {@code text} from home and returns the result page it opens. */
    ResultActivity scanned(String text) throws Exception {
        MainActivity home = loggedIn();
        // Granting the camera first means the click leads straight to the scanner, unlike in
        // refusedCameraPermissionToasts, where the grantor's PermissionActivity opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanBarcodeActivity scan = next(click(home, R.id.ll_my_answer), ScanBarcodeActivity.class);
        SurfaceView surface = (SurfaceView) scan.findViewById(R.id.surface_view);
        // Robolectric's fake holder does not call its callbacks on its own, so each registered one
        // is told the surface exists; mCamera is read only after this.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertNull(shadowOf(scan).peekNextStartedActivity());
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        // Reading the code must both finish the scanner and release the camera before the result
        // page is returned.
        assertTrue(scan.isFinishing());
        assertTrue(shadowOf(camera).isReleased());
        return next(scan, ResultActivity.class);
    }

    ResultActivity result(String personId) {
        loggedIn();
        // This is the same personId extra that a scan of the id sets (checked in the first test),
        // so the page opens without the camera.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("personId", personId);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void scannedCodeOpensTheResultPageForThatPerson() throws Exception {
        ResultActivity result = scanned(ID_NO);
        assertEquals(ID_NO, result.getIntent().getStringExtra("personId"));
        waitFor(() -> text(result, R.id.tv_name).equals("姓　　名：赵小明"));
        assertEquals("身份证号：" + ID_NO, text(result, R.id.tv_id_no));
        assertEquals("现住址　：东城区幸福里3号楼2单元502", text(result, R.id.tv_address));
        assertEquals("最近出门：", text(result, R.id.tv_last_out_time));
    }

    @Test
    public void refusedCameraPermissionToasts() {
        MainActivity home = loggedIn();
        PermissionActivity grantor = next(click(home, R.id.ll_my_answer), PermissionActivity.class);
        // Answers the grantor's last request as denied, using the request code it asked with, then
        // presses the negative button of the dialog that follows.
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("您拒绝了授权", toast());
    }

    @Test
    public void goingOutIsReportedAndSetsTheLastOutTime() throws Exception {
        ResultActivity result = scanned(ID_NO);
        waitFor(() -> text(result, R.id.tv_name).equals("姓　　名：赵小明"));
        // cb_temp_ok and cb_io_out are ticked by default, so this push reports a going out.
        click(result, R.id.tv_push);
        waitFor(() -> "上报成功".equals(toast()));
        assertTrue(result.isFinishing());
        // A fresh page for the same person must now show the stored time in yyyy-MM-dd HH:mm:ss
        // form.
        ResultActivity again = result(ID_NO);
        waitFor(() -> text(again, R.id.tv_last_out_time).matches("最近出门：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void eachPairKeepsExactlyOneBoxTicked() {
        ResultActivity result = result(ID_NO);
        CheckBox ok = (CheckBox) result.findViewById(R.id.cb_temp_ok);
        CheckBox warning = (CheckBox) result.findViewById(R.id.cb_temp_warning);
        CheckBox out = (CheckBox) result.findViewById(R.id.cb_io_out);
        CheckBox in = (CheckBox) result.findViewById(R.id.cb_io_in);
        assertTrue(ok.isChecked() && out.isChecked());
        // Each pair acts as one choice. Ticking warning clears ok, and clicking warning again
        // unticks it and brings ok back, as the asserts trace. in and out behave the same way.
        warning.performClick();
        assertFalse(ok.isChecked());
        warning.performClick();
        assertTrue(ok.isChecked());
        in.performClick();
        assertFalse(out.isChecked());
        in.performClick();
        assertTrue(out.isChecked());
    }

    @Test
    public void isolatedPersonGetsAWarningThatClosesThePage() {
        ResultActivity result = result(ISOLATED);
        waitForAlert();
        assertEquals("该住户还处于隔离状态，不能外出！", message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(result.isFinishing());
    }

    @Test
    public void unknownPersonToastsAndCloses() {
        ResultActivity result = result("000000000000000000");
        waitFor(() -> "查无此人".equals(toast()));
        assertTrue(result.isFinishing());
    }
}
