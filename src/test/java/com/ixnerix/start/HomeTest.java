/*
 * Runs the home tab of MainActivity against the server: a simulated location fix and its region
 * code, the category strip and pager, the goods feed with its links and pull-to-refresh, the
 * update dialog, a category page with price sorting, and the reuse of a goods cell by the two
 * goods adapters. Each test opens MainActivity through main, which marks the terms accepted. It
 * then waits with waitFor until the server's answers are drawn, reads and taps views by their
 * visible text, and takes each screen the app opens from next as an Intent.
 */
package com.ixnerix.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.HomeFuLiGoodsRecyclerAdapter;
import com.ixnerix.view.adapter.home.HomeGoodsRecyclerAdapter;
import com.ixnerix.view.fragment.HomeFragment;
import com.ixnerix.view.fragment.HomeSubOneFragmentNew2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vector.update_app.UpdateDialogFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The home feed, region code, version check and category pages, and a category page. */
public class HomeTest extends StartBase {

    @Test
    public void homeFeed() {
        // Both location permissions are granted before MainActivity starts, so the app's location
        // request is allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.26);
        here.setLatitude(23.13);
        here.setTime(System.currentTimeMillis());
        // The fix is pushed into the shadow LocationManager before main, with the current time, so
        // it is the position the app gets once it starts.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity a = main(0);
        // Passes only once the app has stored the server's region code for this fix under
        // cityCode.
        waitFor("the region code of the location", () -> "440100".equals(SPUtils.get("cityCode", "")));

        View home = fragment(a, HomeFragment.class).getView();
        RecyclerView labels = home.findViewById(R.id.cate_listview);
        waitFor("the category strip", () -> labels.getAdapter().getItemCount() == 3);
        List<String> strip = texts(labels);
        assertEquals("推荐 女装 数码", String.join(" ", strip)); // 食品 is not is_home 2
        // The pager must hold one page per label in the strip.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog")); // same version: no update dialog

        View feed = fragment(a, HomeSubOneFragmentNew2.class).getView();
        RecyclerView grid = feed.findViewById(R.id.recycler);
        // Waits for both the text and the adapter count, so the checks below see a fully drawn
        // feed rather than a partial one.
        waitFor("the feed", () -> texts(feed).contains("新用户注册即享专属福利") && grid.getAdapter().getItemCount() == 1 + 2);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.banner).getVisibility());
        // Only the start of the text is checked, so whatever follows the value may vary.
        assertTrue(((android.widget.TextView) feed.findViewById(R.id.gxzs_tv)).getText().toString().startsWith("1.25"));
        // RecyclerView keeps holders only for laid-out rows, so scrolling lays out the rows up to
        // position 2 and the holder at position 1 is no longer null.
        grid.scrollToPosition(2);
        waitFor("the goods to lay out", () -> grid.findViewHolderForAdapterPosition(1) != null);
        tap(grid.findViewHolderForAdapterPosition(1).itemView, "碎花连衣裙");
        Intent page = next();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The title is the tapped name percent-encoded as UTF-8, and startsWith leaves the later
        // query parameters unchecked; the URL itself is the failure message.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(server.loadUrl() + "around/goodsinfo?title=%E7%A2%8E%E8%8A%B1%E8%BF%9E%E8%A1%A3%E8%A3%99&id=1&"));

        SmartRefreshLayout pull = feed.findViewById(R.id.refreshLayout);
        // autoRefresh gives true only when it actually starts a refresh, which the wait below then
        // sees end.
        assertTrue(pull.autoRefresh());
        waitFor("the refresh to end", () -> !pull.isRefreshing());
        assertEquals(1 + 2, grid.getAdapter().getItemCount()); // reloaded, not appended
    }

    /** A goods cell of the home feed and of the welfare page, reused for an item with no market price and no thumbnail. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void recycledGoodsCellShowsOnlyItsOwnItem() {
        // The activity serves only as the Context that both adapters need.
        MainActivity a = main(0);
        GoodBean2 priced = new GoodBean2(), plain = new GoodBean2();
        for (GoodBean2 g : Arrays.asList(priced, plain)) {
            g.setShop_price("10");
            g.setFreight("0");
        }
        priced.setMarket_price("99");
        // The priced item has an empty thumbnail, while the plain one has none set at all.
        priced.setThumbnail_image("");
        plain.setMarket_price("");
        List<GoodBean2> goods = Arrays.asList(priced, plain);
        // Both adapters get the same two binds, so either one showing a stale price fails.
        for (RecyclerView.Adapter grid : Arrays.asList(new HomeGoodsRecyclerAdapter(goods, a), new HomeFuLiGoodsRecyclerAdapter(goods, a))) {
            // A bare FrameLayout serves as the parent, and view type 0 is used.
            RecyclerView.ViewHolder cell = grid.onCreateViewHolder(new FrameLayout(a), 0);
            grid.onBindViewHolder(cell, 0);
            assertEquals("¥99", ((TextView) cell.itemView.findViewById(R.id.old_price)).getText().toString());
            // The same holder is rebound to the second item, as a scrolled list would do. The old
            // price must go from "¥99" to empty, so nothing of the first item may be left on the
            // cell.
            grid.onBindViewHolder(cell, 1);
            assertEquals("", ((TextView) cell.itemView.findViewById(R.id.old_price)).getText().toString());
        }
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() {
        try {
            // The server offers a newer version with a small package body. The finally block
            // withdraws it with nulls, so later tests on the same server see no update.
            server.publishVersion("1.1.0", new byte[]{1, 2, 3});
            MainActivity a = main(0);
            // The wait ends only when the fragment under the tag is the update dialog, not merely
            // any fragment.
            waitFor("the update dialog", () -> a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof UpdateDialogFragment);
            Fragment d = a.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(texts(d.getView()).contains("是否升级到1.1.0版本？"));
        } finally {
            server.publishVersion(null, null);
        }
    }

    @Test
    public void categoryPage() {
        MainActivity a = main(0);
        View home = fragment(a, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Tapping the second label must move the pager to page 1.
        tap(home.findViewById(R.id.cate_listview), "女装");
        assertEquals(1, pager.getCurrentItem());
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        View page = f.getView();
        waitFor("the sub-categories and goods", () -> texts(page).contains("T恤") && texts(page).contains("纯棉短袖T恤"));
        // The sub-category opens a goods list whose URL carries the tapped title, encoded, and
        // both category ids.
        tap(page, "T恤");
        Intent list = next();
        assertTrue(list.getStringExtra("url"), list.getStringExtra("url").startsWith(server.loadUrl() + "around/goodslist?title=T%E6%81%A4&category1=1&category2=12&"));

        find(page, "碎花连衣裙").setText(""); // marks the drawn list, to see the answer of the first tap redraw it
        tap(page, "价格"); // dearest first
        waitFor("the goods by falling price", () -> find(page, "碎花连衣裙") != null && texts(page).indexOf("碎花连衣裙") < texts(page).indexOf("纯棉短袖T恤"));
        tap(page, "价格"); // cheapest first
        // indexOf gives -1 while an item is missing, and -1 is less than any index, so the >= 0
        // check keeps a half-drawn list from passing.
        waitFor("the goods by rising price", () -> texts(page).indexOf("纯棉短袖T恤") >= 0 && texts(page).indexOf("纯棉短袖T恤") < texts(page).indexOf("碎花连衣裙"));
        tap(page, "纯棉短袖T恤");
        // The detail link must carry the tapped item's title and id 2.
        assertTrue(next().getStringExtra("url").contains("around/goodsinfo?title=%E7%BA%AF%E6%A3%89%E7%9F%AD%E8%A2%96T%E6%81%A4&id=2&"));
    }
}
