/*
 * Builds one onboarding page view per IntroScreenItem, filling in its image, title image and
 * description. The page view itself is the key object that ViewPager tracks, which is why
 * isViewFromObject compares identity and destroyItem removes that same view.
 */
package intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.velnonor.barcode_scanner.R;

import java.util.List;

/** Shows the onboarding pages. */
public final class IntroPagerAdapter extends PagerAdapter {
    public final List<IntroScreenItem> screens;

    public IntroPagerAdapter(List<IntroScreenItem> screens) {
        this.screens = screens;
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroScreenItem item = screens.get(position);
        // Inflated with attachToRoot false and added explicitly below, because instantiateItem
        // must both add the view to the container and return its key.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.intro_screen_item, container, false);
        ((ImageView) page.findViewById(R.id.introImage)).setImageResource(item.image);
        ((ImageView) page.findViewById(R.id.introTitleImage)).setImageResource(item.titleImage);
        ((TextView) page.findViewById(R.id.introDescription)).setText(item.description);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added, so the container never keeps views for
        // pages that have been released.
        container.removeView((View) object);
    }
}
