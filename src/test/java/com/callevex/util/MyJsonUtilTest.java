/*
 * Tests the JSON read helpers. Each helper returns a value only when the stored type fits and
 * otherwise falls back to a default. The tests also cover how id lists are built from arrays or
 * comma strings, and how the ad config model is filled.
 */
package com.callevex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdIdModel;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyJsonUtilTest {

    @Test
    public void numbersAndBooleansAreReadOnlyFromTheirOwnTypes() throws Exception {
        JSONObject json = new JSONObject("{\"i\":7,\"s\":\"8\",\"d\":1.5,\"l\":12345678901,\"t\":true,\"z\":0,"
                + "\"ts\":\"true\",\"n\":{\"k\":3,\"ks\":\"4\",\"b\":2}}");
        // toInt accepts an int or a numeric string. A double gives the default passed in, here 5,
        // and a missing key gives -1.
        assertEquals(7, MyJsonUtil.toInt(json, "i"));
        assertEquals(8, MyJsonUtil.toInt(json, "s"));
        assertEquals(5, MyJsonUtil.toInt(json, "d", 5));
        assertEquals(-1, MyJsonUtil.toInt(json, "missing"));
        assertEquals(12345678901L, MyJsonUtil.toLong(json, "l"));
        assertEquals(8L, MyJsonUtil.toLong(json, "s"));
        // toLong reads a long or a numeric string, but a double gives -1.
        assertEquals(-1L, MyJsonUtil.toLong(json, "d"));
        assertEquals(3, MyJsonUtil.toInt(json, "n", "k"));
        // The nested form reads only true numbers: the string "4" under n gives -1 where the
        // top-level form would parse it.
        assertEquals(-1, MyJsonUtil.toInt(json, "n", "ks"));
        assertTrue(MyJsonUtil.toBoolean(json, "t"));
        assertFalse(MyJsonUtil.toBoolean(json, "z"));
        // Booleans come from true/false or numbers, with 0 as false and 2 as true. The string
        // "true" reads false.
        assertFalse(MyJsonUtil.toBoolean(json, "ts"));
        assertTrue(MyJsonUtil.toBoolean(json, "missing", true));
        // A default applies only when the key is absent. A present 0 still reads false.
        assertFalse(MyJsonUtil.toBoolean(json, "z", true));
        assertTrue(MyJsonUtil.toBoolean(json, "n", "b"));
        // The nested form returns false when the outer value is not an object.
        assertFalse(MyJsonUtil.toBoolean(json, "i", "b"));
        // toVString returns only string values, so an int yields "".
        assertEquals("", MyJsonUtil.toVString(json, "i"));
        assertEquals("8", MyJsonUtil.toVString(json, "s"));
        assertTrue(MyJsonUtil.containsKey(json, "z"));
        assertFalse(MyJsonUtil.containsKey(json, "missing"));
    }

    @Test
    public void listsComeFromArraysElseFromCommaStrings() throws Exception {
        JSONObject json = new JSONObject("{\"tag_name\":\"t\",\"bid\":[\"b1\",2],\"spoid\":\"a,,b, c,\",\"spsid\":\"s\","
                + "\"nat1280id\":[],\"list\":[\"x\",3]}");
        // Array elements are converted to strings, so the number 3 becomes "3". A value that is
        // not an array gives an empty array.
        assertArrayEquals(new String[]{"x", "3"}, MyJsonUtil.toStrings(json, "list"));
        assertEquals(0, MyJsonUtil.toStrings(json, "tag_name").length);
        AdIdModel ids = MyJsonUtil.toAdIdModel(json);
        assertEquals(Arrays.asList("b1", "2"), ids.getBid());
        // A comma string is split keeping empty and space-led pieces, but a trailing empty piece
        // is dropped: "a,,b, c," becomes a, "", b, " c".
        assertEquals(Arrays.asList("a", "", "b", " c"), ids.getSpoid());
        assertEquals(Collections.singletonList("s"), ids.getSpsid());
        assertTrue(ids.getNat1280id().isEmpty());
        // A model is effective when it has a tag name and at least one id. A tag with only appid,
        // or ids with no tag, is not effective.
        assertTrue(ids.isEffective());
        assertFalse(MyJsonUtil.toAdIdModel(new JSONObject("{\"tag_name\":\"t\",\"appid\":\"a\"}")).isEffective());
        assertFalse(MyJsonUtil.toAdIdModel(new JSONObject("{\"bid\":\"b\"}")).isEffective());
    }

    @Test
    public void adConfigIsEmbeddedUnlessOpenIsOff() throws Exception {
        AdConfigModel model = MyJsonUtil.toAdConfigModel(new JSONObject(
                "{\"tag_name\":\"a\",\"adpater_class\":\"x.Adapter\",\"check_class\":\"x.Check\"}"));
        assertEquals("a", model.getTagName());
        assertEquals("x.Adapter", model.getAdapterClassName());
        assertEquals("x.Check", model.getCheckClassName());
        assertTrue(model.isAdEmbed());
        // Ads are embedded unless open is explicitly 0.
        assertFalse(MyJsonUtil.toAdConfigModel(new JSONObject("{\"tag_name\":\"a\",\"open\":0}")).isAdEmbed());
    }
}
