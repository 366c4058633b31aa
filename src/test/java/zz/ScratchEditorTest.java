package zz;
import android.graphics.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import unnamed.*;
@RunWith(RobolectricTestRunner.class)
public class ScratchEditorTest {
  @Test public void t() {
    Bitmap src = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    for (int i = 0; i < 3; i++) {
      FilterRenderer r = new FilterRenderer(FilterFactory.create(null, i));
      r.setImage(src, false);
      ImageComposer c = new ImageComposer(240, 240); c.apply(r);
      Bitmap out = c.getBitmap();
      System.out.println("DESC" + i + " [" + shadowOf(out).getDescription() + "] " + shadowOf(out).getClass());
      System.out.println("CANVAS " + shadowOf(new Canvas(out)).getClass());
    }
  }
}
