package com.infosys.imaf.framework.vo;

/**
 * A component of a screen: its locator, the attributes captured from the page source
 * (empty until set) and its layout for screen assertions.
 */
public class UiComponentVO {

	private String componentName;
	private String componentType;
	private String componentValue;
	private String componentPlatform;
	/**
	 * The six attribute fields start as empty strings rather than null, so they can be compared or
	 * concatenated before any capture without a null check; an empty value means either not
	 * captured or captured empty.
	 */
	private String attributeId = "";
	private String attributeText = "";
	private String attributeClass = "";
	private String attributeName = "";
	private String attributeLabel = "";
	private String attributeValue = "";
	/**
	 * Bounds are primitive ints, so a component with no bounds set reads as position 0, 0 with
	 * zero height and width.
	 */
	private int x;
	private int y;
	private int height;
	private int width;
	/**
	 * The layout relations are Strings and, unlike the attribute fields, stay null until set.
	 */
	private String top;
	private String bottom;
	private String above;
	private String below;
	private String left;
	private String right;

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getComponentValue() {
		return componentValue;
	}

	public void setComponentValue(String componentValue) {
		this.componentValue = componentValue;
	}

	public void setComponentPlatform(String componentPlatform) {
		this.componentPlatform = componentPlatform;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeText() {
		return attributeText;
	}

	public void setAttributeText(String attributeText) {
		this.attributeText = attributeText;
	}

	public String getAttributeClass() {
		return attributeClass;
	}

	public void setAttributeClass(String attributeClass) {
		this.attributeClass = attributeClass;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeLabel() {
		return attributeLabel;
	}

	public void setAttributeLabel(String attributeLabel) {
		this.attributeLabel = attributeLabel;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getBottom() {
		return bottom;
	}

	public void setBottom(String bottom) {
		this.bottom = bottom;
	}

	public String getAbove() {
		return above;
	}

	public void setAbove(String above) {
		this.above = above;
	}

	public String getBelow() {
		return below;
	}

	public void setBelow(String below) {
		this.below = below;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}
}
