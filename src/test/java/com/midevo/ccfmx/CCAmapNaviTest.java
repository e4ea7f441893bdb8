/*
 * Robolectric tests for CCAmapNavi. They check the route page parameters it hands to AmapNaviPage
 * for each argument form, the exceptions raised by bad arguments, and the order in which guidance
 * text reaches the text-to-speech engine. The engine becomes ready only when a test calls its init
 * listener, and idling the main looper lets each finished utterance start the next.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CCAmapNaviTest {

    private final CCAmapNavi navi = new CCAmapNavi(RuntimeEnvironment.getApplication());
    /**
     * This field must come after navi, because constructing CCAmapNavi creates the TextToSpeech
     * that this line reads back as the last instance.
     */
    private final ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

    private static AmapNaviParams params() {
        return AmapNaviPage.getInstance().getParams();
    }

    @Test
    public void routePageGetsTheRequest() {
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        navi.ShowRouteActivity();
        assertNull(params().getEnd());
        assertEquals(AmapPageType.ROUTE, params().getPageType());

        // Seven-argument form: start longitude, latitude and name, then end longitude, latitude
        // and name, then the page type name.
        navi.ShowRouteActivity("116.4", "39.9", "A", "121.5", "31.2", "B", "NAVI");
        assertEquals(new LatLng(39.9, 116.4), params().getStart().getCoordinate());
        assertEquals(new LatLng(31.2, 121.5), params().getEnd().getCoordinate());
        assertEquals(AmapNaviType.DRIVER, params().getNaviType());
        assertEquals(AmapPageType.NAVI, params().getPageType());

        navi.ShowRouteActivity("121.5", "31.2", "B", "ROUTE");
        assertNull(params().getStart());

        // Sixteen arguments: start, three waypoints, end and page type. An empty start still gives
        // a start with no coordinate. W2, with an empty latitude, is left out, so W3 (5 and 6 as
        // longitude and latitude) becomes the second way.
        navi.ShowRouteActivity("", "", "S", "1", "2", "W1", "3", "", "W2", "5", "6", "W3", "7", "8", "E", "ROUTE");
        assertNull(params().getStart().getCoordinate());
        assertEquals(Arrays.asList("W1", "W3"), Arrays.asList(params().getWays().get(0).getName(), params().getWays().get(1).getName()));
        assertEquals(new LatLng(6, 5), params().getWays().get(1).getCoordinate());
        assertEquals(new LatLng(8, 7), params().getEnd().getCoordinate());
        ShadowLooper.idleMainLooper(); // announcements spoken in turn
        // The spoken summary is expected to name the kept waypoints W1 and W3 and the end E.
        assertEquals("从我的位置出发，途经W1、W3，到达E", engine.getLastSpokenText());
    }

    @Test
    public void badArgumentsThrow() {
        // A non-numeric coordinate throws even in a waypoint, unlike an empty one; "WALK" is not a
        // page type name; and a null start longitude throws NullPointerException.
        assertThrows(NumberFormatException.class, () -> navi.ShowRouteActivity("x", "39.9", "A", "121.5", "31.2", "B", "NAVI"));
        assertThrows(NumberFormatException.class, () -> navi.ShowRouteActivity("", "", "S", "1", "y", "W1", "", "", "", "", "", "", "7", "8", "E", "ROUTE"));
        assertThrows(IllegalArgumentException.class, () -> navi.ShowRouteActivity("121.5", "31.2", "B", "WALK"));
        assertThrows(NullPointerException.class, () -> navi.ShowRouteActivity(null, "", "S", "", "", "", "", "", "", "", "", "", "7", "8", "E", "ROUTE"));
    }

    @Test
    public void guidanceIsSpokenInOrder() {
        navi.onGetNavigationText("one");
        navi.onGetNavigationText("two");
        // Texts given before init are held. After init only "one" is spoken at once, and "two" and
        // "three" follow as completions run on the looper.
        assertNull(engine.getLastSpokenText()); // engine not ready
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        navi.onGetNavigationText("three");
        assertEquals(Arrays.asList("one"), engine.getSpokenTextList());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("one", "two", "three"), engine.getSpokenTextList());
    }

    @Test
    public void stopDropsTheQueue() {
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        navi.onGetNavigationText("one");
        navi.onGetNavigationText("two");
        // Stopping clears the queue and stops the engine, so "two" is never spoken and the next
        // text plays at once.
        navi.onStopSpeaking();
        assertTrue(engine.isStopped());
        ShadowLooper.idleMainLooper();
        navi.onGetNavigationText("three");
        assertEquals(Arrays.asList("one", "three"), engine.getSpokenTextList());
    }
}
