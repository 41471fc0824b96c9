// Stand-in for the chat SDK: a footprint report with a page title and tags.
package cn.xiaoneng.coreapi;

public class TrailActionBody {
	public String ttl;
	public String[] tags;
}
