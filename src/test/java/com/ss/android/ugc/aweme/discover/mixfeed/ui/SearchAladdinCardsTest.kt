/*
 * Runs the general search screen against the local backend and, keyword by keyword, checks the
 * aladdin card the backend returns: which view holder renders it, its text, and what its taps open
 * and log. setUp starts the backend and opens the search activity before each test, and tearDown
 * destroys it. search() submits a keyword through SearchTestSupport, keeps the resulting fragment
 * and lays out its list. Taps are checked through the next activity started from the search
 * activity, the MiniAppRuntime log lines and SearchTestSupport's event log. openedApp goes one
 * step further and starts the mini-app window to read which app it renders.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCarBrandAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.CarBrandCarsAdapter
import com.ss.android.ugc.aweme.discover.model.Car
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCarModelAladdinViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommodityViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV2ViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixPoiViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixPropsOrPhotoTemplateViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMovieViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchSeriesListAladdinViewHolder
import com.ss.android.ugc.aweme.search.viewholder.SearchMovieBannerViewHolder
import com.ss.android.ugc.aweme.discover.ui.SearchEffectPropsListActivity
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity
import com.bytedance.bdp.appbase.base.ui.listener.UiStatusBarInitializer
import com.bytedance.bdp.appbase.view.ViewWindowActivity
import com.lynx.tasm.LynxView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** The aladdin cards of the general results (aweme://search) that show by their payload, from the local backend. */
@RunWith(RobolectricTestRunner::class)
class SearchAladdinCardsTest {
    /**
     * Created for every test by setUp and destroyed by tearDown.
     */
    private lateinit var controller: ActivityController<SearchResultActivity>
    /**
     * Set by each search() call; awaitLoaded reads whichever search came last.
     */
    private lateinit var fragment: SearchMixFeedFragment

    @Before
    fun setUp() {
        SearchTestSupport.startBackend()
        controller = SearchTestSupport.openSearch("aweme://search")
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun search(keyword: String): RecyclerView {
        // Each search replaces the fragment reference, so row lookups after a later search read
        // the new results.
        fragment = SearchTestSupport.searchGeneral(controller.get(), keyword)
        // The list is laid out at once so that its rows can be fetched by position.
        return fragment.searchMixFeedViewHolder!!.recyclerView.also { it.layOut() }
    }

    /**
     * Loaded means the adapter has finished refreshing and the presenter's requester has no
     * request in flight; it is used after taps that start a search without going through search().
     */
    private fun awaitLoaded() = SearchTestSupport.await { !fragment.adapter.isRefreshing && !fragment.presenter.requester.isLoading }

    /**
     * Lays the view out at 720 by 4000 pixels so the rows the tests reach are bound;
     * findViewHolderForAdapterPosition returns null for positions that were never laid out.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
    }

    /**
     * Fails with a null-pointer exception when that position has no bound holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!

    /**
     * Reads and consumes the next activity started from the search activity, as its URI string.
     */
    private fun opened() = shadowOf(controller.get()).nextStartedActivity.dataString

    /**
     * Builds the webview route the cards use for an external URL, with the URL percent-encoded as
     * a single query value.
     */
    private fun web(url: String) = "aweme://webview/?url=" + android.net.Uri.encode(url)

    /**
     * The runtime logs each launch as "open " followed by the mini-app URI; the tests compare the
     * last one.
     */
    private fun openedMiniApps() = ShadowLog.getLogsForTag("MiniAppRuntime").map { it.msg }.filter { it.startsWith("open ") }

    /** The mini app that a tap opened: its window renders the app's package, given the app's id. */
    private fun openedApp(): String {
        // The intent is captured inside the await lambda because the start can happen after the
        // tap has returned.
        var started: android.content.Intent? = null
        SearchTestSupport.await { started = shadowOf(controller.get()).nextStartedActivity; started != null }
        // Starting the window activity from that intent lets the window build its views.
        org.robolectric.Robolectric.buildActivity(ViewWindowActivity::class.java, started).setup()
        // The newest registered window is taken as the one just opened; references that were
        // already cleared are skipped.
        val window = UiStatusBarInitializer.viewWindowRefs.mapNotNull { it?.get() }.last().rootView
        // Depth-first search of the view tree for the first LynxView.
        fun View.lynx(): LynxView? = this as? LynxView ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).lynx() } }
        // Waits until a template is loaded before reading the template data.
        SearchTestSupport.await { window.lynx()?.template != null }
        // The template data is parsed as JSON and its appId is returned.
        return JSONObject(window.lynx()!!.templateData).getString("appId")
    }

    @Test
    fun carCardsOpenTheirPagesInTheCarMiniAppAndTheSpecificationVideos() {
        val list = search("aurora sedan")
        val brand = list.row(0) as SearchCarBrandAladdinViewHolder
        // The brand title joins the brand name and its label with a middle dot.
        assertEquals("Aurora · Top seller", brand.itemView.findViewById<TextView>(R.id.dtv_car_name).text.toString())
        // Ten of the brand's eleven cars, and the way to the rest.
        assertEquals(10, brand.itemView.findViewById<RecyclerView>(R.id.rv_stol).adapter!!.itemCount)
        // The load-more view is visible because the list shows ten cars while the brand has
        // eleven.
        assertEquals(View.VISIBLE, brand.itemView.findViewById<View>(R.id.dtv_load_more).visibility)
        brand.itemView.performClick()
        // The brand tap opens the brand page, with id aurora, in one mini app, while a car row
        // opens in a different app id, so both ids are checked.
        assertEquals("open sslocal://microapp?app_id=MINI_APP_ID_PLACEHOLDER&start_page=%2Fpages%2Fbrand%3Fid%3Daurora", openedMiniApps().last())
        assertEquals("MINI_APP_ID_PLACEHOLDER", openedApp())
        // A car of the brand opens its page in the cars' mini app and logs its click.
        val cars = brand.itemView.findViewById<RecyclerView>(R.id.rv_stol)
        // The nested list needs its own layout before its children exist to be clicked.
        cars.layOut()
        // Child 1 is the second car: its page has id 2 and its click logs aladdin_words=Aurora S2.
        cars.getChildAt(1).performClick()
        assertEquals("open sslocal://microapp?app_id=YOUR_MICROAPP_APP_ID&start_page=%2Fpages%2Fcar%3Fid%3D2", openedMiniApps().last())
        assertEquals("YOUR_MICROAPP_APP_ID", openedApp())
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.contains("aladdin_button_type=click_photo") && it.contains("aladdin_words=Aurora S2") })
        // A row rebound to a car without a price shows none, not the price of the car that it showed before.
        (cars.adapter as CarBrandCarsAdapter).data[1] = Car().apply { title = "Aurora S9" }
        val row = cars.findViewHolderForAdapterPosition(0)!!
        // Calling onBindViewHolder directly reuses a holder whose price text was already set.
        cars.adapter!!.onBindViewHolder(row, 1)
        assertEquals("Aurora S9", row.itemView.findViewById<TextView>(R.id.dtv_car_name).text.toString())
        // An empty price text shows that the bind cleared the old price.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.dtv_car_price).text.toString())

        val model = list.row(1) as SearchCarModelAladdinViewHolder
        // The model card's price is shown with a thousands separator.
        assertEquals("130,000", model.itemView.findViewById<TextView>(R.id.dtv_car_price).text.toString())
        model.itemView.performClick()
        assertEquals("open sslocal://microapp?app_id=MINI_APP_ID_PLACEHOLDER&start_page=%2Fpages%2Fcar%3Fid%3D3", openedMiniApps().last())
        assertEquals("MINI_APP_ID_PLACEHOLDER", openedApp())
        assertTrue(SearchTestSupport.loggedEvents().contains("aladdin_button_type=click_info"))

        val videos = model.itemView.findViewById<RecyclerView>(R.id.rv_car_specs)
        videos.layOut()
        // Position 1 of the specs videos is tapped; the detail data is then read back from
        // EventBus instead of from a started page.
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The detail page gets the card's videos; the video's entry logs the card's doc.
        val presenter = org.greenrobot.eventbus.EventBus.getDefault()
            .getStickyEvent(com.ss.android.ugc.aweme.discover.presenter.CarListPresenter::class.java)
        // It holds both of the card's videos, not only the tapped one.
        assertEquals(listOf("6900000000000000901", "6900000000000000902"), presenter.items.map { it.aid })
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("feed_enter") && it.contains("doc_id=model-s3") })
    }

    @Test
    fun filmCardsPlayTheirPagesAndShowTheirEpisodesSeriesAndBanners() {
        val list = search("midnight train")
        val film = list.row(0) as SearchMovieViewHolder
        assertEquals("Midnight Train", film.itemView.findViewById<TextView>(R.id.movie_title).text.toString())
        // The play button opens the film's page through the webview route.
        film.itemView.findViewById<View>(R.id.movie_play).performClick()
        assertEquals(web("https://video.example/midnight-train"), opened())
        // A tag shows the film's detail: its challenge page.
        film.itemView.findViewById<LinearLayout>(R.id.movie_tags).getChildAt(1).performClick()
        // The tag at index 1 opens a challenge detail page by its id.
        assertEquals("aweme://challenge/detail/1640", opened())
        assertTrue(SearchTestSupport.loggedEvents().contains("aladdin_button_type=click_info"))
        // The banner opens the film's ticket page.
        film.itemView.findViewById<View>(R.id.movie_banner).performClick()
        assertEquals(web("https://tickets.example/midnight-train"), opened())
        val episodes = film.itemView.findViewById<RecyclerView>(R.id.movie_episodes)
        episodes.layOut()
        // This film lists three episodes, each opening its own numbered page; position 1 opens
        // episode 2.
        assertEquals(3, episodes.adapter!!.itemCount)
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(web("https://video.example/midnight-train/2"), opened())

        // The series card: its albums, each opening its page.
        val series = list.row(1) as SearchSeriesListAladdinViewHolder
        assertEquals("More night trains", series.itemView.findViewById<TextView>(R.id.series_name).text.toString())
        val albums = series.itemView.findViewById<RecyclerView>(R.id.series_list)
        albums.layOut()
        // The second album opens its own page, and the event log carries the series'
        // search_result_id.
        albums.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(web("https://video.example/last-stop"), opened())
        assertTrue(SearchTestSupport.loggedEvents().contains("search_result_id=7300"))

        // The movie banner (card_info kind 3): its posters loop, with their titles and dots.
        val banner = list.row(2) as SearchMovieBannerViewHolder
        // titles and indicator follow the pager: before any move the first poster's title shows
        // and there is one dot per poster.
        assertEquals("Midnight Train: premiere", banner.titles.text.toString())
        assertEquals(2, banner.indicator.childCount)
        val pager = banner.itemView.findViewById<ViewPager>(R.id.viewpager)
        // Setting currentItem runs the pager's page-change handling, which updates the title and
        // selects the second dot.
        pager.currentItem = pager.currentItem + 1
        assertEquals("Behind the scenes", banner.titles.text.toString())
        assertTrue(banner.indicator.getChildAt(1).isSelected)
        // Tapping the first pager child opens one of the posters' video pages; only the shared
        // prefix is checked, since which poster that child shows is not fixed here.
        pager.getChildAt(0).performClick()
        assertTrue(opened().startsWith(web("https://video.example/")))
        // The tap logs list_result_type=scroll_photo.
        assertTrue(SearchTestSupport.loggedEvents().contains("list_result_type=scroll_photo"))
    }

    @Test
    fun operationPlaceGoodsAndEffectsCardsShowTheirPartsAndOpenTheirPages() {
        val list = search("lantern festival")
        val operation = list.row(0) as SearchMixOperationV2ViewHolder
        // The operation card shows its live text, two tags, and a stats list whose first row
        // starts with North.
        assertEquals("The parade, live now", operation.liveText.text.toString())
        assertEquals(2, operation.tagInfo.adapter!!.itemCount)
        // statsList is laid out inline before its first row is read.
        assertEquals("North", (operation.statsList.also { it.layOut() }.findViewHolderForAdapterPosition(0)!!.itemView as LinearLayout)
            .let { (it.getChildAt(0) as TextView).text.toString() })
        // Nav info opens the live page, and the banner opens the event page.
        operation.navInfo.performClick()
        assertEquals(web("https://live.example/parade"), opened())
        operation.banner.performClick()
        assertEquals(web("https://event.example/lantern"), opened())
        // Both events are polled for; module_list names the card's modules as banner, live and
        // data.
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("aladdin_button_type=banner") }
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("module_list=banner, live, data") }

        val place = list.row(1) as SearchMixPoiViewHolder
        assertEquals("Lantern Square", place.poiCard.titleView!!.text.toString())
        place.itemView.performClick()
        // The place card opens the POI detail by its poi_id.
        assertEquals("aweme://poi/detail?poi_id=p-610", opened())

        val goods = list.row(2) as SearchMixCommodityViewHolder
        // The goods price carries a currency sign, and a tap opens the product page.
        assertEquals("¥39", goods.itemView.findViewById<TextView>(R.id.goods_price).text.toString())
        goods.itemView.performClick()
        assertEquals(web("https://shop.example/lantern-kit"), opened())

        val effects = list.row(3) as SearchMixPropsOrPhotoTemplateViewHolder
        // The props list is laid out before its first effect's name is read, and a
        // token_type=photo_tool event is then awaited.
        val props = effects.itemView.findViewById<RecyclerView>(R.id.props_list)
        props.layOut()
        assertEquals("Lantern glow", props.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.props_name).text.toString())
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("token_type=photo_tool") }
    }

    @Test
    fun theAdGroupShowsItsAppsWithTheirDownloadAndTintsThePageBehind() {
        val list = search("travel app")
        val group = list.row(0) as com.ss.android.ugc.aweme.ad.search.SearchAdGroupViewHolder
        // The group shows its module title, an Ad label and one row view per app, two here.
        assertEquals("Travel apps", group.itemView.findViewById<TextView>(R.id.ad_module_title).text.toString())
        assertEquals("Ad", group.itemView.findViewById<TextView>(R.id.ad_label_tv).text.toString())
        val rows = group.itemView.findViewById<LinearLayout>(R.id.ad_container)
        assertEquals(2, rows.childCount)
        val trip = rows.getChildAt(0) as com.ss.android.ugc.aweme.ad.search.SearchAdItemView
        assertEquals("Trip Planner", trip.ad!!.appName)
        // Tapping the action view starts a download keyed by the app's package URL; the check only
        // needs the downloader to hold a record for it.
        trip.actionView.performClick()
        // The click starts the app's download (it may already have failed offline, which ends "started").
        assertNotNull(com.ss.android.socialbase.downloader.downloader.Downloader.getInstance(controller.get())
            .getDownloadInfo("https://apps.example/trip.apk"))
        // The first ad's colour tints the search page behind the list.
        assertTrue(controller.get().findViewById<View>(R.id.search_container).background is android.graphics.drawable.LayerDrawable)
    }

    @Test
    fun theMusicCardShowsItsListsAndASongOpensItsPage() {
        val list = search("rain sounds")
        val card = list.row(0) as com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMusicAladdinViewHolder
        assertEquals("Rain sounds", card.itemView.findViewById<TextView>(R.id.dtv_title).text.toString())
        val tabs = card.itemView.findViewById<com.google.android.material.tabs.TabLayout>(R.id.search_music_tab)
        // Two lists are shown, and the one at position 1 is selected.
        assertEquals(2, tabs.tabCount)
        // The list flagged selected opens first.
        assertEquals(1, tabs.selectedTabPosition)
        val pager = card.itemView.findViewById<ViewPager>(R.id.cvp_music_list)
        // The list is laid out, the pager's pages are awaited, and the list is laid out again so
        // the newly added pages get sizes.
        list.layOut()
        SearchTestSupport.await { pager.childCount > 0 }
        list.layOut()
        // The song list is found as the pager's RecyclerView child whose adapter holds two items.
        val songs = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<RecyclerView>()
            .first { it.adapter!!.itemCount == 2 }
        songs.layOut()
        val row = songs.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lofi Rain Piano", row.findViewById<TextView>(R.id.dtv_song_name).text.toString())
        // The play icon logs click_play_music; the action button starts recording, and the
        // external service's last config shows shoot way search_music.
        row.findViewById<View>(R.id.iv_play_status).performClick()
        assertTrue(SearchTestSupport.loggedEvents().contains("aladdin_button_type=click_play_music"))
        row.findViewById<View>(R.id.btn_music_action).performClick()
        assertEquals("search_music", com.ss.android.ugc.aweme.out.AVExternalServiceImpl.lastRecordConfig.shootWay)

        // A tap on the row itself opens the song's detail, whose URI is compared with its query
        // parameters removed.
        row.performClick()
        val detail = shadowOf(controller.get()).nextStartedActivity
        assertEquals("aweme://music/detail/6802", detail.data!!.buildUpon().clearQuery().build().toString())
        // The detail activity started from that intent fills its page from the backend; once it
        // has four children, the first two text children are checked.
        val page = org.robolectric.Robolectric.buildActivity(com.ss.android.ugc.aweme.music.ui.MusicDetailActivity::class.java, detail).setup().get()
        SearchTestSupport.await { page.page.childCount == 4 }
        val lines = (0 until page.page.childCount).map { page.page.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("Lofi Rain Piano", "Night Owl"), lines.take(2))
    }

    @Test
    fun aVideosMiniAppAnchorOpensTheVideoInTheMiniApp() {
        val list = search("canyon ride")
        val anchor = list.row(0).itemView.findViewById<TextView>(R.id.mini_app_anchor)
        assertEquals("Watch the full ride", anchor.text.toString())
        anchor.performClick()
        // The runtime's log line loses its "open " prefix and is parsed, and its start_page value
        // is parsed again as a URI to read the group and author ids.
        val page = android.net.Uri.parse(android.net.Uri.parse(openedMiniApps().last().removePrefix("open ")).getQueryParameter("start_page"))
        assertEquals("6900000000000000970", page.getQueryParameter("group_id"))
        assertEquals("4970", page.getQueryParameter("author_id"))
        assertEquals("VIDEO_MINI_APP_ID_PLACEHOLDER", openedApp())
        val events = SearchTestSupport.loggedEvents()
        // The anchor click event carries entry general_search, anchor type trending and the
        // video's group id, and mp_click is logged as well.
        assertTrue(events.contains("xigua_anchor_click {enter_from=general_search, anchor_type=trending, group_id=6900000000000000970"))
        assertTrue(events.contains("mp_click"))
    }

    @Test
    fun theEffectsCardListsItsEffectsAndItsMoreOpensTheFullList() {
        val list = search("glitter effect")
        val card = list.row(0)
        // The card's users line reads FX Lab and it wraps three effects; tool_num=3 in the logged
        // event matches that count.
        assertEquals("FX Lab", card.itemView.findViewById<TextView>(R.id.effects_users).text.toString())
        assertEquals(3, card.itemView.findViewById<LinearLayout>(R.id.wrapper).childCount)
        SearchTestSupport.await { SearchTestSupport.loggedEvents().contains("tool_num=3") }
        // More logs click_more_button and starts the effects list with the keyword as an extra.
        card.itemView.findViewById<View>(R.id.effects_more).performClick()
        assertTrue(SearchTestSupport.loggedEvents().contains("aladdin_button_type=click_more_button"))
        val more = shadowOf(controller.get()).nextStartedActivity
        assertEquals("glitter effect", more.getStringExtra("keyword"))
        // The list activity started from that intent loads the keyword's three effects from the
        // backend; the third one is Gold dust.
        val page = org.robolectric.Robolectric.buildActivity(SearchEffectPropsListActivity::class.java, more).setup().get()
        SearchTestSupport.await { page.adapter.data?.size == 3 }
        assertEquals("Gold dust", page.adapter.data[2].name())
    }

    @Test
    fun theAnswersHeadersShowAboveTheCards() {
        // Guide words narrow the search; a tap searches the query with the word.
        var list = search("origami")
        // The list's adapter is a header-and-footer wrapper holding the answer headers above the
        // cards.
        val headers = list.adapter as com.ss.android.ugc.aweme.discover.base.HeaderAndFooterWrapper
        // single() fails unless there is exactly one header view.
        val guide = headers.headerViews.single() as com.ss.android.ugc.aweme.discover.widget.GuideSearchHeadView
        assertEquals("paper boat", (guide.getChildAt(1) as TextView).text.toString())
        // Tapping the guide word searches the query together with the word, which then shows in
        // the search box.
        guide.getChildAt(1).performClick()
        // The tap starts its search outside search(), so awaitLoaded waits for it.
        awaitLoaded()
        assertEquals("origami paper boat", controller.get().findViewById<EditText>(R.id.et_search_kw).text.toString())

        // A keyword that no card has gets the nearest one as its correction, which a tap searches.
        list = search("origamy")
        // headers still refers to the adapter from the first search, so it only sees the
        // correction if the wrapper is reused across searches.
        val correction = headers.headerViews.single() as com.ss.android.ugc.aweme.discover.widget.SearchCorrectTextView
        assertEquals("Did you mean origami?", correction.text.toString())
        val text = correction.text as android.text.Spanned
        // The correction text holds exactly one ClickableSpan; invoking it searches the corrected
        // word.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(correction)
        awaitLoaded()
        assertEquals("origami", controller.get().findViewById<EditText>(R.id.et_search_kw).text.toString())

        // A search that gets the help cell shows it on the search page.
        search("feeling hopeless")
        // The help cell belongs to the search page rather than the list: it is visible after this
        // search and hidden again after an ordinary one.
        val cell = controller.get().findViewById<View>(R.id.search_prevent_suicide)
        assertEquals(View.VISIBLE, cell.visibility)
        search("origami")
        assertEquals(View.GONE, cell.visibility)
    }

    @Test
    fun aLongRunOfEpisodesCollapsesAndItsPickerOpensAnEpisode() {
        val film = search("long river").row(0) as SearchMovieViewHolder
        val strip = film.itemView.findViewById<RecyclerView>(R.id.movie_episodes)
        strip.layOut()
        // Episodes 1-3, "..." and 7.
        assertEquals(5, strip.adapter!!.itemCount)
        strip.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val episodes = awaitPicker()
        // Layout is retried inside the wait because the dialog's list fills after the dialog
        // appears, until it holds 20 items.
        SearchTestSupport.await { episodes.layOut(); episodes.adapter!!.itemCount == 20 }
        // Position 2 opens episode 3: the URL carries the encoded name and seq=3.
        episodes.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("aweme://webview/?url=https%3A%2F%2Fmedia.example%2Fplay%3Fname%3Dlong%2Briver%26seq%3D3", opened())
        // The dialog closes once an episode is picked, and the logged entry method is
        // episode_panel.
        SearchTestSupport.await { dialog() == null }
        assertTrue(SearchTestSupport.loggedEvents().contains("enter_method=episode_panel"))

        // The all-episodes button opens the same picker.
        film.itemView.findViewById<View>(R.id.movie_episodes_all).performClick()
        awaitPicker()
    }

    /**
     * The picker is found by its fragment tag; null means it is not shown or was dismissed.
     */
    private fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("search_dialog")?.view

    /**
     * Waits for the dialog's view, then returns its episode list.
     */
    private fun awaitPicker(): RecyclerView {
        SearchTestSupport.await { dialog() != null }
        return dialog()!!.findViewById(R.id.episodes_list)
    }
}
