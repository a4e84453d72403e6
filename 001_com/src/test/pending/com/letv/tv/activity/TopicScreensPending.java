// Pending (not compiled): two methods of com.letv.tv.activity.ShellScreensTest, with its helper
// text(View, int), for the topic and charts screens. They go into ShellScreensTest (and this file
// goes) once tv.utils.PageSwitchUtils is built, together with these build-list lines:
//   001_com/build.include: com/letv/tv/activity/{Charts,ChartsDetail,HotTopicVideo,TimeLineTopicController,
//     VideoTopicController,MutiAlbumPackages,SpecialTopicDetail}Activity.java, com/letv/tv/utils/SubjectCollectManager.java,
//     com/letv/tv/detail/activity/subject/DetailPlayerViewHelperForPlayTopic.java,
//     com/letv/tv/adapter/{MutiAlbumPackagesAdapter,AlbumPackageDetailAdapter,ChartsDetailAdapter,ChartsPageGridAdapter}.java,
//     com/letv/tv/adapter/holder/AlbumPackageViewHolder.java, com/letv/tv/utils/ProgramSwitchPageUtil.java,
//     com/letv/tv/serviceimpl/**, and for the purchase records com/letv/tv/activity/ConsumeRecordActivity.java,
//     com/letv/tv/adapter/{ConsumeRecordGridAdapter,ConsumeRecordGridTVODAdapter}.java (all of them compile
//     on such a tree; the purchase records' own test is still to write: under Robolectric the sliding
//     bar's first selection did not send the VIP records request)
//   001_com/build.exclude: the same files' lines removed.
// Both pass on a tree with PageSwitchUtils and the player part's P14 controllers built.

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void topicRouteOpensTheMultiAlbumTopicWithItsPackages() throws Exception {
        answers.put("/iptv/api/new/channel/data/subject/content/get.json", "{\"resultStatus\":1,\"data\":{\"id\":\"t1\","
                + "\"packageList\":[{\"name\":\"Films\",\"ptype\":\"1\",\"dataList\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]},"
                + "{\"name\":\"Videos\",\"ptype\":\"2\",\"dataList\":[{\"id\":\"v1\"}]},"
                + "{\"name\":\"Series\",\"ptype\":\"1\",\"dataList\":[{\"id\":\"a3\"}]}]}}");
        RouterJump.navigation("/topic/multalbum", "{\"subjectId\":\"t1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MutiAlbumPackagesActivity.class.getName(), started.getComponent().getClassName());
        MutiAlbumPackagesActivity page = Robolectric.buildActivity(MutiAlbumPackagesActivity.class, started).setup().get();
        android.widget.ListView packages = page.findViewById(R.id.album_listView);
        waitFor(() -> packages.getAdapter() != null);
        // Only album packages (ptype 1) are listed.
        assertEquals(2, packages.getAdapter().getCount());
        View second = packages.getAdapter().getView(1, null, packages);
        assertEquals("Series", text(second, R.id.album_type));
        assertEquals(app.getString(R.string.total_album_count, 1), text(second, R.id.album_num_and_select_pos));
    }

    @Test
    public void chartsRouteLoadsTheChartsAndAChartItsEntries() throws Exception {
        answers.put("/iptv/api/new/channel/data/list.json", "{\"resultStatus\":1,\"data\":["
                + "{\"chartsId\":\"c1\",\"title\":\"Films\",\"chartsType\":3},{\"chartsId\":\"c2\",\"title\":\"New\",\"chartsType\":1}]}");
        answers.put("/iptv/api/new/channel/data/charts/content/get.json", "{\"resultStatus\":1,\"data\":"
                + "{\"chartsName\":\"Films\",\"contentAmount\":\"2\",\"chartsType\":3,\"dataList\":["
                + "{\"name\":\"Sea\",\"rankTitle\":\"1\"},{\"name\":\"Sky\",\"rankTitle\":\"2\"}]}}");
        ChartsActivity charts = open("/app/rank_charts", ChartsActivity.class);
        PageGridView grid = charts.findViewById(R.id.charts_gridview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());

        Intent detail = new Intent(charts, ChartsDetailActivity.class).putExtra(ChartsDetailActivity.CHARTSID, "c1")
                .putExtra(ChartsDetailActivity.CHARTSTYPE, 3);
        ChartsDetailActivity page = Robolectric.buildActivity(ChartsDetailActivity.class, detail).setup().get();
        TextView title = page.findViewById(R.id.charts_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Films2", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
