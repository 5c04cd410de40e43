/*
 * Holds one product as a Serializable data bean: identifiers, display text, prices, stock and sale
 * limits, flags, and nested lists of SKUs, labels and picture-or-text blocks. Every method is a
 * plain getter or setter that reads or writes its own field with no checks or derived values.
 * Related fields such as count, qty, saleNum and saleNumber therefore never update one another.
 * Many numeric values, among them price, discountPrice, boxPrice and discountStock, are stored as
 * strings and must be parsed by whoever reads them. Java serialization leaves out spanPrice, which
 * is transient.
 */
package com.norsalia.qiqi.users.beans;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
	//商品id
	private String goodsId;
	//商品类型ID
	private String typeId;
	//商品原始类型id
	private String originalTypeId;
	/**
	 * Typed as the TypeBean nested in QueryGoodsListResult; setting it leaves typeId and
	 * originalTypeId untouched, as the three are stored separately.
	 */
	private QueryGoodsListResult.TypeBean parentType;
	//商品图片
	private String picture;
	//商品名称
	private String name;
	//商品价格
	private String price;
	//商品描述
	private String description;
	// 属性。格式为：{"sugerRank":"1-3%,3-4%","memo":"88",
	private String propertys;
	//是否展示：0否 1是
	private int isShow;
	//满减折扣
	private String discountAmount;
	//商品邮费标签
	private String rate = "";
	//包装费
	private String boxPrice;
	//购买量
	private int saleNumber;
//	购买量上限
	private int limitedNumber;
	//浏览量
	private String likeCount="0";
	/**
	 * Stored beside price and discountAmount; nothing here compares them or derives one from
	 * another.
	 */
	private String discountPrice;
	//商品库存-1小于等于0无上限
	private String discountStock="-1";
	//购买此商品最低量
	private int startSaleNumber=1;
	//配送方式确定送货还是自取
	private int dispatchMode;
	//是否支持自取0否1是
	private int isSelfTake;
//	商家服务器id
	private String shopId;
//	购买数量
	private int count;
//	是否是替换过的已买商品
	private boolean boughtReplaced;

	/**
	 * SKU entries typed from QueryGoodsDetailResult; getList and setList pass the same list
	 * reference, so edits made through either side are seen by both.
	 */
	private List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> list;
	/**
	 * Labels are kept in the order they were set; the sort value inside each LableBean is not
	 * applied anywhere in this class.
	 */
	private List<LableBean> labelList;
	/**
	 * Content blocks are kept in the order they were set; each block's type selects whether its
	 * content is read as a picture path or as text.
	 */
	private List<ImgTxtList> imgTxtList;
	//是否推荐商品（0 否，1 是）
	private int isRecommend;
//	是否为鲜品，1是，其他否,需要加个标签然后请求数据
	private int isFacia;
//	商品单位名称
	private String unit;
	//商品销售数量
	private int saleNum;
	//商品购买数 是否预售不是的话为0
	private int qty;
//	是否预售，1预售，其他不是，可以通过商家id去请求数据，然后得到
	private int isPreSale;
	/**
	 * These three sale-time fields are raw strings; nothing in this bean parses them or checks
	 * them against each other or against isPreSale.
	 */
	private String saleWeek;
	private String saleHours;
	private String startSale;
//	1.当isPreSale为0时，是否是多规格商品：1是单规格 2多规格3是单规格口味商品 4是多规格口味商品
	private int isMultiSpec;
//	是否是新品 0否，1是
	private int isNew;
//	用于记录拼团商品的信息
	private transient SpannableString spanPrice;

	public List<ImgTxtList> getImgTxtList() {
		return imgTxtList;
	}

	public void setImgTxtList(List<ImgTxtList> imgTxtList) {
		this.imgTxtList = imgTxtList;
	}

	public int getDispatchMode() {
		return dispatchMode;
	}

	public void setDispatchMode(int dispatchMode) {
		this.dispatchMode = dispatchMode;
	}

	public int getIsSelfTake() {
		return isSelfTake;
	}

	public void setIsSelfTake(int isSelfTake) {
		this.isSelfTake = isSelfTake;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * Returns the raw string, so callers parse it before applying the stock limit rule; for
	 * example the default "-1" parses to -1, which falls under the no-limit case.
	 */
	public String getDiscountStock() {
		return discountStock;
	}

	public void setDiscountStock(String discountStock) {
		this.discountStock = discountStock;
	}

	/**
	 * Independent of count, qty and saleNum: each has its own setter, and none of them changes
	 * another.
	 */
	public int getSaleNumber() {
		return saleNumber;
	}

	public void setSaleNumber(int saleNumber) {
		this.saleNumber = saleNumber;
	}

	public int getStartSaleNumber() {
		return startSaleNumber;
	}

	public void setStartSaleNumber(int startSaleNumber) {
		this.startSaleNumber = startSaleNumber;
	}

	public List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> getList() {
		return list;
	}

	public void setList(List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> list) {
		this.list = list;
	}

	public List<LableBean> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<LableBean> labelList) {
		this.labelList = labelList;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getIsFacia() {
		return isFacia;
	}

	public void setIsFacia(int isFacia) {
		this.isFacia = isFacia;
	}

	public int getIsPreSale() {
		return isPreSale;
	}

	public void setIsPreSale(int isPreSale) {
		this.isPreSale = isPreSale;
	}

	public String getSaleWeek() {
		return saleWeek;
	}

	public void setSaleWeek(String saleWeek) {
		this.saleWeek = saleWeek;
	}

	public String getSaleHours() {
		return saleHours;
	}

	public void setSaleHours(String saleHours) {
		this.saleHours = saleHours;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStartSale() {
		return startSale;
	}

	public void setStartSale(String startSale) {
		this.startSale = startSale;
	}

	public int getIsMultiSpec() {
		return isMultiSpec;
	}

	public void setIsMultiSpec(int isMultiSpec) {
		this.isMultiSpec = isMultiSpec;
	}

	public QueryGoodsListResult.TypeBean getParentType() {
		return parentType;
	}

	public void setParentType(QueryGoodsListResult.TypeBean parentType) {
		this.parentType = parentType;
	}

	public boolean isBoughtReplaced() {
		return boughtReplaced;
	}

	public void setBoughtReplaced(boolean boughtReplaced) {
		this.boughtReplaced = boughtReplaced;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getOriginalTypeId() {
		return originalTypeId;
	}

	public void setOriginalTypeId(String originalTypeId) {
		this.originalTypeId = originalTypeId;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Stores the value as given; no check against startSaleNumber or limitedNumber happens here,
	 * so a count outside that range is kept unchanged.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 * Because the field is transient, a copy restored through Java serialization returns null
	 * here, and the styled price has to be set again.
	 */
	public SpannableString getSpanPrice() {
		return spanPrice;
	}

	public void setSpanPrice(SpannableString spanPrice) {
		this.spanPrice = spanPrice;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPropertys() {
		return propertys;
	}

	public void setPropertys(String propertys) {
		this.propertys = propertys;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public int getLimitedNumber() {
		return limitedNumber;
	}

	public void setLimitedNumber(int limitedNumber) {
		this.limitedNumber = limitedNumber;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getBoxPrice() {
		return boxPrice;
	}

	public void setBoxPrice(String boxPrice) {
		this.boxPrice = boxPrice;
	}

	/**
	 * Like likeCount and discountStock, rate starts with a non-null default, so this returns
	 * non-null until setRate is given null.
	 */
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
	/**
	 * Static nested, so it can be created without a GoodsBean; its sort int is only carried and is
	 * not used to order labelList.
	 */
	public static class LableBean implements Serializable {
		private String labelName;
		private int sort;

		public String getLabelName() {
			return labelName;
		}

		public void setLabelName(String labelName) {
			this.labelName = labelName;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}
	}
	/**
	 * Non-static inner class, so each instance holds a hidden reference to its enclosing GoodsBean
	 * and can only be created through one; width and height are strings that must be parsed before
	 * sizing a picture.
	 */
	public class ImgTxtList implements Serializable {
		//图片高度
		private String imgHeight;
		//图片宽度
		private String imgWidth;
		//内容 ：图片直接存放图片路径，文字存放文字
		private String content;
		//类型（0：图片，1：文字）
		private int type;

		public String getImgHeight() {
			return imgHeight;
		}

		public void setImgHeight(String imgHeight) {
			this.imgHeight = imgHeight;
		}

		public String getImgWidth() {
			return imgWidth;
		}

		public void setImgWidth(String imgWidth) {
			this.imgWidth = imgWidth;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
