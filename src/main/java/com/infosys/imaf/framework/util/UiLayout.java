/*
 * Checks the on-screen layout of UI components against their specs. assertion saves one screenshot
 * per screen, then walks the requested component names in order. For each one it checks the
 * absolute top and bottom edges within a pixel tolerance, and the above, below, left and right
 * relations against other components in the same map. It outlines each component on the screenshot
 * with that component's pass or fail result. layoutSpecAssertion only prints each spec object and
 * its keys, and rejects a null or empty array.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.UiComponentVO;

import java.util.HashMap;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The class is used for UI controls layout assertion
 *
 */
public class UiLayout {
	
	/**
	 * <ul>
	 * <li>layoutSpecAssertion [jArray JSONArray object]
	 * </ul>
	 * pass the JSONArray 
	 * @param jArray - array of component JSON objects
	 * @throws IMAFException if the array is null or empty
	 */
	public void layoutSpecAssertion(JSONArray jArray) throws IMAFException{
		// Only prints the entries; nothing is asserted per component, and the two exceptions cover
		// the null and empty cases.
		int iComponentSize = 0;
		if(jArray != null){
			iComponentSize = jArray.size();
			if(iComponentSize > 0){
				for(int i=0; i < iComponentSize; i++){
					JSONObject comp = (JSONObject) jArray.get(i);
					System.out.println(comp);
					if(comp != null){
						for (Iterator<?> it = comp.keySet().iterator(); it.hasNext(); ) {
							String key = it.next().toString();
							System.out.println("key = " + key);
						}
						
					}
				}
			}
			else{
				throw new IMAFException("Parser : action : there is no action to be peformed");
			}
		}
		else{
			throw new IMAFException("Parser : action : action is null record - Potentially, the array name is invalid. Verify the array name is actions");
		}
	}
	/**
	 * Returns false when either argument is null, when any named component is missing from
	 * screenMap, or when any check fails. An empty sequence returns true. Top and bottom specs
	 * must be integer strings; otherwise Integer.parseInt throws NumberFormatException out of this
	 * method.
	 */
	public boolean assertion(String screenName, HashMap<String,UiComponentVO> screenMap, String[] sequence)throws IMAFException{
		boolean status = true;
		// Every entry's result; the method fails when any entry fails.
		boolean passed = true;
		int tolerancePx = 2; //Tolerance px for absolute position
		if(screenMap == null || sequence == null){
			BasePage.log.fail("screenMap :"+screenMap+" or Sequence : "+ sequence +" is null");
			status = false;
		}
		else{
			Draw d = new Draw();
			// The screenshot is taken once before the loop, so every rectangle drawn below goes
			// onto the same image file.
			String path ="./logs/"+BasePage.executionVo.getRunName()+"/screenAssert_"+screenName+".png";
			BasePage.devicePlatform.captureScreenShot(path);
			for(int i=0; i<sequence.length;i++){
				// status is reset for each entry and marks its rectangle; passed keeps them all.
				status = true;
				UiComponentVO vo = screenMap.get(sequence[i]);
				BasePage.log.debug(i+":"+sequence[i]);
				if(vo != null){
					BasePage.log.info("Location :x:"+vo.getX()+", y:"+vo.getY()+ ",Size :height:" +
					vo.getHeight()+", width:"+vo.getWidth()+", top:"+vo.getTop() +"" +
							", bottom:"+vo.getBottom()+
							", above:"+vo.getAbove()+
							", below:"+vo.getBelow()+
							", left:"+vo.getLeft()+
							", right:"+vo.getRight());
					
					/*******************************************
					 *             Top validation
					 *******************************************/
					
					if(vo.getTop() != null){
						int position = Integer.parseInt(vo.getTop());
						// Example: y=99 with tolerance 2 accepts a top spec from 97 through 101
						// inclusive.
						int lowerBound = vo.getY()-tolerancePx;
						int upperBound = vo.getY()+tolerancePx;
						if(position >= lowerBound && position <= upperBound){ //Passed
							BasePage.log.info("Top validation passed "+sequence[i]);
						}
						else{ //Failed
							BasePage.log.fail("Top validation failed for :"+sequence[i]+": position:"+position+",lowerBound:"+lowerBound+ ",upperBound:"+upperBound);
							status = false;
						}
					}
					
					/*******************************************
					 *             Bottom validation
					 *******************************************/

					if(vo.getBottom() != null){
						int position = Integer.parseInt(vo.getBottom());
						// The expected bottom edge is y+height. Example: y=10, height=40 accepts a
						// bottom spec from 48 through 52.
						int lowerBound = vo.getY()+vo.getHeight()-tolerancePx;
						int upperBound = vo.getY()+vo.getHeight()+tolerancePx;
						if(position >= lowerBound && position <= upperBound){ //Passed
							BasePage.log.info("Bottom validation passed "+sequence[i]);
						}
						else{ //Failed
							BasePage.log.fail("Bottom validation failed for :"+sequence[i]+": position:"+position+",lowerBound:"+lowerBound+ ",upperBound:"+upperBound);							
							status = false;
						}
					}
					
					/*******************************************
					 *             Above Validation
					 *******************************************/

					if(vo.getAbove() != null){
						// The spec names another key in screenMap; if that key is absent, the
						// check fails rather than being skipped.
						UiComponentVO aboveVo = screenMap.get(vo.getAbove());
						// Passes when this component's bottom edge is at or above the reference's
						// y. Example: y=10, height=30 passes against a reference y=50 and fails
						// against y=35.
						if(aboveVo != null && vo.getY() <= aboveVo.getY() 
								&& (vo.getY()+vo.getHeight()) <= aboveVo.getY()){ //Passed
							BasePage.log.info("Above validation passed "+sequence[i]);
						}else{ //Failed
							BasePage.log.fail("Above validation failed for :"+sequence[i]+":" +
									"component Y location"+vo.getY()+",Height:"+vo.getHeight() +",reference component:"+(aboveVo != null ? String.valueOf(aboveVo.getY()) : "null"));
							status = false;
						}
					}
					
					/*******************************************
					 *             Below Validation
					 *******************************************/

					if(vo.getBelow() != null){
						UiComponentVO belowVo = screenMap.get(vo.getBelow());
						// Passes when the reference's bottom edge is at or above the component's y.
						// Example: component y=50 passes against a reference y=10, height=40 and
						// fails against a reference y=40.
						if(belowVo != null && belowVo.getY() <= vo.getY() 
								&& (belowVo.getY()+belowVo.getHeight()) <= vo.getY()){ //Passed
							BasePage.log.info("Below validation passed "+sequence[i]);
						}else{ //Failed
							BasePage.log.fail("Below validation failed for :"+sequence[i]+":" +
									"component Y location"+vo.getY()+",Height:"+vo.getHeight() +",reference component Y:"+(belowVo != null ? String.valueOf(belowVo.getY()) : "null"));
								status = false;
						}
					}

					/*******************************************
					 *             Left Validation
					 *******************************************/

					
					if(vo.getLeft() != null){
						UiComponentVO leftVo = screenMap.get(vo.getLeft());
						// Only x positions are compared, strictly. Equal x fails, and widths are
						// ignored.
						if(leftVo != null && vo.getX() < leftVo.getX()){ //Passed
							BasePage.log.info("Left validation passed "+sequence[i]);
						}else{ //Failed
							BasePage.log.fail("Left validation failed for :"+sequence[i]+":" +
									"component X location"+vo.getX()+",reference component X:"+(leftVo != null ? String.valueOf(leftVo.getX()) : "null"));
								status = false;
						}
					}
					
					/*******************************************
					 *             Right Validation
					 *******************************************/

					if(vo.getRight() != null){
						UiComponentVO rightVo = screenMap.get(vo.getRight());
						// The mirror of the left check: x must be strictly greater than the
						// reference's x.
						if(rightVo != null && vo.getX() > rightVo.getX()){ //Passed
							BasePage.log.info("Right validation passed "+sequence[i]);
						}else{ //Failed
							BasePage.log.fail("Right validation failed for :"+sequence[i]+":" +
									"component X location"+vo.getX()+",reference component:"+(rightVo != null ? String.valueOf(rightVo.getX()) : "null"));
								status = false;
						}
					}
					// Height is passed before width, and the status passed here reflects only this
					// entry's checks.
					d.drawRect(path, vo.getX(), vo.getY(), vo.getHeight(), vo.getWidth(),status);
				}
				else{
					BasePage.log.fail("vo is null for "+sequence[i]);
					status = false;
				}
				// The result is accumulated here because status is reset at the top of the next
				// iteration.
				passed = passed && status;
			}
		}
		// passed alone holds the overall result; status is included so that the null-argument
		// branch, where passed stays true, still returns false.
		return status && passed;
	}

}
