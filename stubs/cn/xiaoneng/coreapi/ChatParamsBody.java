// Stand-in for the chat SDK: the page a chat starts from and the goods it is about.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
	public String startPageTitle;
	public String startPageUrl;
	public ItemParams itemparams = new ItemParams();

	public static class ItemParams {
		public int clientgoodsinfo_type;
		public int appgoodsinfo_type;
		public String goods_id;
		public int clicktoshow_type;
	}
}
