/*
 * Runs paged searches against FourSharedApi and gathers the pages into one list. search starts
 * over at offset 0; loadMore requests the next page, using the number of results already held as
 * the offset, and appends it. Each request first borrows an account from AccountFetcher to set
 * credentials and releases it afterwards; if anything there throws, the same request is issued
 * once more outside the try, so an error from it reaches the caller. A page of other than 10
 * results marks the list exhausted.
 */
package com.cyvirix.fshareddownloader;

import com.cyvirix.search.FourSharedApi;

import java.util.List;

/**
 * 검색 제공자의 검색 결과를 받아 주고 다음 페이지를 불러올 수 있도록 하수와 구성 요소를 다룬다.
 */
public class ResultLoader
{
	// 결과에 대한 변수
	private boolean exhausted = false;
	private String keyword;
	private List results;
	
	// 옵션에 대한 변수
	private SearchOption option = new SearchOption();

	// 다음 페이지를 불러온다.
	public List loadMore()
	{
		List page = null;

		// Before any search, or after exhaustion, the held list is returned without a request.
		if((results != null) && (exhausted == false))
		{
			boolean set = true;
			Account account = null;
			
			try
			{
				AccountFetcher fetcher = AccountFetcher.getInstance();
				account = fetcher.fetchAccountWithRetry(2) ;
				
				FourSharedApi.setCredentials(account.getUsername(), account.getPassword());
				// The offset is the count already loaded: after two full pages it is 20.
				page = FourSharedApi.search(keyword, option.getKeyword(), option.getCategory(), option.getSortType(), option.getOrder(), results.size());

				AccountFetcher.releaseAccount(account);
			}
			catch(Exception e)
			{
				AccountFetcher.releaseAccount(account);
				set = false;
			}
			
			if(!set)
			{
				page = FourSharedApi.search(keyword, option.getKeyword(), option.getCategory(), option.getSortType(), option.getOrder(), results.size());
			}

			results.addAll(page);
			
			// A page of 7 marks the end; a final page of exactly 10 needs one more call, which
			// returns an empty page and then ends.
			if(page.size() != 10)
			{
				exhausted = true;
			}
		}
		
		return results;
	}

	// 처음시작 루틴
	public List search(String keyword)
	{
		exhausted = false;
		
		this.keyword = keyword;
		boolean set = true;
		Account account = null;
		
		try
		{
			AccountFetcher fetcher = AccountFetcher.getInstance();
			account = fetcher.fetchAccountWithRetry(2) ;
			
			FourSharedApi.setCredentials(account.getUsername(), account.getPassword());
			results = FourSharedApi.search(this.keyword, option.getKeyword(), option.getCategory(), option.getSortType(), option.getOrder(), 0);
			
			AccountFetcher.releaseAccount(account);
		}
		catch(Exception e)
		{
			AccountFetcher.releaseAccount(account);
			set = false;
		}
		
		if(!set)
		{
			results = FourSharedApi.search(this.keyword, option.getKeyword(), option.getCategory(), option.getSortType(), option.getOrder(), 0);
		}
		
		if(results.size() != 10)
		{
			exhausted = true;
		}
		
		// The returned list is the one loadMore later grows in place.
		return results;
	}

	// 필터를 설정한다.
	public void setOption(SearchOption option)
	{
		this.option = option;
		// The option is also saved to preferences so it survives a restart.
		AppPreferences.getInstance().saveSearchConfig(option);
	}

	// 필터를 얻어온다.
	public SearchOption getOption()
	{
		// A copy is handed out, so edits reach the loader only through setOption.
		return (SearchOption) this.option.clone();
	}

	// 검색결과가 끝났는지 체크한다.
	public boolean isExhausted()
	{
		return exhausted;
	}
}
