package com.cyvirix.fshareddownloader;

/**
 * 검색 옵션을 나타내는 데이터 구조체이다.
 * 프로그램이 종료되어도 저장되어지는 것이니만큼 Get/Set으로 가지고 있는다.
 */
public class SearchOption implements Cloneable
{	
	/**
	 * Extension filter text. An empty string means no filter.
	 */
	private String keyword = "";
	
		// (전체 / 음악 및 오디오 / 동영상 / 포토 / 압축파일 / 문서 및 책)
	private String category = "";
		// (다운로드 수 / 업로드 날짜/ 파일 크기/ 파일 이름)
	private int sortType = 1;
		// (내림차순 / 오름차순)
	private int order = 1;

	public SearchOption()
	{
		
	}

	public String getKeyword()
	{
		return keyword;
	}

	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}

	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	public String getCategory()
	{
		return category;
	}
	
	public void setOrder(int order)
	{
		this.order = order;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}
	
	public int getSortType()
	{
		return sortType;
	}
	
	@Override
	protected Object clone()
	{
		// Copies all four fields into a new instance and never throws.
		SearchOption cloned = new SearchOption();
		cloned.keyword = keyword;
		cloned.category = category;
		cloned.sortType = sortType;
		cloned.order = order;
		return cloned;
	}
	
	public int getOrder()
	{
		return order;
	}
}
