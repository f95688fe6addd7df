/*
 * Exercises the order screen reached from the shop with a cart built by the ShopActivityTest
 * helpers. The tests cover cash payment, WeChat payment with a QR code and status polling, polling
 * that ends when the screen is left, a rejected token, and a config that limits the payment
 * buttons. The test server records each order and answers each payment check through a pluggable
 * service that receives the order sn. This lets a test count the checks, decide when an order
 * counts as paid, or hold a check open.
 */
package com.neo.mylauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import hotelserver.HotelServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActivityTest extends AppTest {

    /** Two mineral waters (id 11, 5.0 each) in the cart, then checkout. */
    private void toOrder() {
        // Two clicks on the same goods row put a quantity of 2 into a single cart line.
        ShopActivityTest.toShop(this);
        ShopActivityTest.choose(ShopActivityTest.goods(this, 0), 0, 2);
        phone.step("click submit");
        assertTrue(on(OrderActivity.class));
    }

    /**
     * Reads only the view's own visibility flag, not whether its parents are showing.
     */
    private boolean visible(String idName) {
        return phone.view(idName).getVisibility() == View.VISIBLE;
    }

    /**
     * Row 0 of order_listview is a header row, so the goods start at row 1.
     */
    private String cell(int row, int id) {
        return ((TextView) ((ListView) phone.view("order_listview")).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Job 9, cash: the lines under the header, the order reaches the server, the panel shows at once, leaving it empties the cart. */
    @Test
    public void cashOrderShowsSuccessAtOnceAndLeavingItEmptiesTheCart() {
        toOrder();
        assertTrue(visible("weixin_pay") && visible("ali_pay") && visible("money_pay"));
        assertEquals("Item", cell(0, R.id.name_textview));
        assertEquals("Mineral water", cell(1, R.id.name_textview));
        // The price cell shows the line total, 2 × 5.0 = 10.0.
        assertEquals("10.0", cell(1, R.id.price_textview));
        assertEquals(11, ((CommodityListRes.Commodity) ((ListView) phone.view("order_listview")).getItemAtPosition(1)).getId());
        phone.step("click money_pay");
        assertTrue(shown("alert_rl"));
        // While the success panel is up, the main content is hidden.
        assertFalse(phone.view("main_ll").isShown());
        HotelServer.Order order = server.getOrders().get(0);
        assertEquals("cod", order.payment);
        // Cash is sent as payment "cod", and goods maps each commodity id to its count, here {11:
        // 2}.
        assertEquals(Collections.singletonMap(11, 2), order.goods);
        phone.step("click back_shop_button");
        assertTrue(on(ShopActivity.class));
        // An empty cart shows a total of "0" and hides the num_cart badge.
        assertEquals("0", text("totel_price_textview"));
        assertFalse(visible("num_cart"));
    }

    /** Job 9, weixin: QR code of the pay url, ordercheck polled until paid, then the panel counts down and closes. */
    @Test
    public void weixinShowsPayUrlQrCodeAndPollsUntilPaid() throws Exception {
        AtomicInteger checks = new AtomicInteger();
        // Each check is counted, and the order counts as paid only from the third check on.
        server.setPaymentService(sn -> checks.incrementAndGet() >= 3);
        toOrder();
        phone.step("click weixin_pay");
        assertTrue(shown("qr_ll"));
        assertEquals("WeChat Pay", text("pay_type"));
        String sn = server.getOrders().get(0).orderSn;
        assertEquals("weixin", server.getOrders().get(0).payment);
        Bitmap qr = ((BitmapDrawable) ((ImageView) phone.view("qrcode_imageview")).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, which is the layout RGBLuminanceSource expects for
        // the ZXing decode.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(server.getBaseUrl() + "/pay/" + sn, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // After two checks the service has still answered unpaid, so the success panel is not up
        // yet. It appears only once the third check returns true.
        assertTrue(phone.runUntil(() -> checks.get() == 2, 6000));
        assertFalse(visible("alert_rl"));
        assertTrue(shown("alert_rl"));
        assertFalse(visible("qr_ll"));
        // Gives the panel time to count down and close. The count staying at exactly 3 shows that
        // polling stopped once the order was paid.
        phone.run(2500);
        assertEquals(3, checks.get());
        assertTrue(on(ShopActivity.class));
        assertEquals("0", text("totel_price_textview"));
    }

    /** Leaving while a check is on its way ends the polling. */
    @Test
    public void leavingWhileACheckIsOnItsWayStopsPolling() throws Exception {
        // The latch holds the first check open inside the server until the test has left the
        // screen, so its answer arrives after the screen is gone.
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger checks = new AtomicInteger();
        server.setPaymentService(sn -> {
            checks.incrementAndGet();
            try {
                left.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
            // The order is never paid, so leaving is the only thing that can end the polling.
            return false;
        });
        toOrder();
        phone.step("click weixin_pay");
        assertTrue(phone.runUntil(() -> checks.get() == 1, 6000));
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(on(ShopActivity.class));
        // Releases the held check only now, after the screen is left.
        left.countDown();
        phone.run(3000);
        // Idling the main looper past delayed messages, with runs before and after, lets any
        // rescheduled check fire. The count must still be 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        phone.run(1000);
        assertEquals(1, checks.get());
    }

    @Test
    public void unknownTokenShowsSendFailedAndLogsInAgain() {
        toOrder();
        // Replaces the stored token with one the server does not know, so the next order is
        // refused.
        SPUtil.put(phone.current(), NetConstants.token, "bogus");
        phone.step("click money_pay");
        assertTrue(toasted(phone.current().getString(R.string.send_failed)));
        // Waits up to 15 s for the app to log in again and store a new token.
        assertTrue(phone.runUntil(() -> !"bogus".equals(SPUtil.getString(phone.current(), NetConstants.token)), 15000));
        assertTrue(server.getOrders().isEmpty());
        // The retry with the fresh token goes through.
        phone.step("click money_pay");
        assertTrue(shown("alert_rl"));
    }

    @Test
    public void onlinePaytypeShowsOnlyTheConfiguredPayments() throws Exception {
        // serve edits the server's JSON before the app loads it. paytype "2" with payments
        // "alipay" should leave only the Alipay button visible.
        serve(data -> {
            JsonObject config = data.getAsJsonObject("config");
            config.addProperty("paytype", "2");
            config.addProperty("payments", "alipay");
        });
        toOrder();
        assertTrue(visible("ali_pay"));
        assertFalse(visible("weixin_pay"));
        assertFalse(visible("money_pay"));
    }
}
