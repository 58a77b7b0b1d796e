package com.rallalix.puzzlemianshiti.c;

/**
 * 这个类提供一个通用的构造URL的方法。
 * 子类需要根据不同的参数重写 <code>getParams</code> 方法来构造需要的URL
 */
public abstract class UrlBuilder {
    private static final String TAG = "URLManager";

    //	网络根地址
    private String baseUrl;
    //	客户端名称
    private String appName;
    //	操作系统名称
    private String osName;
    //	版本名称
    private String version;
    
    /**
     * 作用：设置根地址
     * @param url 网络根地址
     */
	public void setBaseUrl(String url){
		baseUrl=url;
	}
	
	/**
	 * 作用：设置客户端名称
	 * @param name 客户端名称
	 */
	public void setAppName(String name){
		appName=name;
	}
	
	/**
	 * 作用：获取根地址
	 * @return 返回根地址
	 */
	public String getBaseUrl()
	{
		return baseUrl;
	}
	
	/**
	 * 作用：设置操作系统名称
	 */
	public void setOsName(String name){
		osName=name;
	}
	
	/**
	 * 作用：获取客户端名称
	 * @return 返回客户端名称
	 */
	public String getAppName()
	{
		return appName;
	}
	
	/**
	 * 作用：设置版本名称
	 */
	public void setVersion(String version){
		this.version=version;
	}
	
	/**
	 * 作用：获取操作系统名称
	 * @return 返回操作系统名称
	 */
	public String getOsName(){
		return osName;
	}
	
	/**
	 * 作用：获取版本名称
	 * @return 返回版本名称
	 */
	public String getVersion(){
		return version;
	}
	
	/**
	 * 作用：得到子类定制的请参数 params 部分
	 * @return 返回参数字符串
	 */
    public abstract String getParams();

    /**
     * 生成URL地址，子类可能需要重写本方法以生成自己需要地址
     *
     * @return 生成后的地址
     */
    public String buildUrl() {
        // Values are appended as given with no URL encoding, and unset fields appear as "null".
        // With base "B", app "a", os "android", version "1" and params "page=2", the result is
        // "B?appname=a&os=android&version=1&page=2". The base must not already contain a query.
        StringBuilder urlBuilder = new StringBuilder();

        // 得到web根目录
        urlBuilder.append(getBaseUrl());
        urlBuilder.append("?appname=").append(getAppName());
        urlBuilder.append("&os=").append(getOsName());
        urlBuilder.append("&version=").append(getVersion());


        // 得到请求的参数
        urlBuilder.append("&").append(getParams());

        return urlBuilder.toString();
    }
}
