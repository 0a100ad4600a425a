package com.cyvirix.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchUrlBuilderTest {

	@Test
	public void theOptionsFiltersReachTheUrlAndSwitchItsSearchMode() {
		String url = new SearchUrlBuilder().setSearchName("sunrise song").setExtension("mp3").setCategory("music/audio")
				.setSortType(4).setSortOrder(-1).setStart(10).build();
		assertTrue(url, url.contains("&searchName=sunrise+song&searchExtention=mp3&searchCategory=music/audio&searchmode=3"
				+ "&sortType=4&sortOrder=-1&start=10&"));

		String plain = new SearchUrlBuilder().setSearchName("sunrise").setExtension("").setCategory("").build();
		assertTrue(plain, plain.contains("&searchName=sunrise&sortType=1&sortOrder=1&start=0&"));
		assertFalse(plain, plain.contains("searchmode"));
	}
}
