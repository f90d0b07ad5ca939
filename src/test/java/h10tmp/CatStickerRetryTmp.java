package h10tmp;
import static org.junit.Assert.assertEquals;
import android.view.View;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_cat_sticker;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;
import testsupport.Wait;
import unnamed.ApiClient;
@RunWith(RobolectricTestRunner.class)
public class CatStickerRetryTmp {
    @Test public void t() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) { ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/"; }
        Billboard_cat_sticker list = Robolectric.buildActivity(Billboard_cat_sticker.class).setup().get();
        Wait.until(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
        Backend.start();
        list.findViewById(R.id.btn_empty_try).performClick();
        Wait.until(() -> list.catRecycler.getChildCount() == 3);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
    }
}
