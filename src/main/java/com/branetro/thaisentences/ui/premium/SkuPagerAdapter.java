package com.branetro.thaisentences.ui.premium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.branetro.thaisentences.R;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * ViewPager adapter that builds one slide per title. Each slide is inflated from slide_layout,
 * filled with the title and description at its position and given a gold icon picked by position.
 * The page count comes only from titles, so descriptions must have at least as many entries, or
 * instantiateItem throws ArrayIndexOutOfBoundsException. Each page's key object is its own view:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes the same view.
 */
public class SkuPagerAdapter extends PagerAdapter {

    private Context context;
    private String[] titles;
    private String[] descriptions;
    private LayoutInflater inflater;

    public SkuPagerAdapter(Context context, String[] titles, String[] descriptions){
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        // The inflater is created once here and reused for every slide.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflating with attachToRoot false gives the view the container's layout params without
        // adding it, so the single explicit addView below attaches it exactly once.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.slide_layout, container, false);

        TextView slideTitle = view.findViewById(R.id.slide_title);
        TextView slideDescription = view.findViewById(R.id.slide_description);

        slideTitle.setText(titles[position]);
        slideDescription.setText(descriptions[position]);
        // ViewPager expects each page view to be in the container before instantiateItem returns.
        container.addView(view);

        IconicsImageView image;
        image = view.findViewById(R.id.premium_slide_icon);
        // Positions 0 to 8 each get their own icon; any position from 9 up takes the default, the
        // same icon as position 8.
        switch (position) {
            case 0:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon.cmd_check).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 1:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon2.cmd_lock_open_outline).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 2:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon2.cmd_volume_high).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 3:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon2.cmd_microphone).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 4:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon2.cmd_skip_forward).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 5:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon.cmd_format_size).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 6:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon2.cmd_network_off_outline).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 7:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon.cmd_do_not_disturb).color(IconicsColor.colorRes(R.color.gold)));
                break;
            case 8:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon.cmd_contact_mail).color(IconicsColor.colorRes(R.color.gold)));
                break;
            default:
                image.setIcon( new IconicsDrawable(context, CommunityMaterial.Icon.cmd_contact_mail).color(IconicsColor.colorRes(R.color.gold)));
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem for this position.
        container.removeView((View)object);
    }
}
