/*
 * Driver turns one test-script row into a reflective method call. initialize copies a TestScriptVO
 * into the instance fields: the action becomes a method name, the value is resolved through
 * DataProcessing, and the asserts are passed to ObjectRepository. runAction then picks a target
 * class, creates a new instance of it, and chooses a method name and parameter signature from
 * which fields are non-null before invoking it. The finally block of runAction calls
 * initialize(null), so every field is cleared after each run, whether it succeeds or throws, and
 * initialize must be called with a row before the next runAction.
 */
package com.infosys.imaf.framework.reflections;

import com.infosys.imaf.framework.OR.ObjectRepository;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.core.Keywords;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.TestScriptVO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* <p>This class defines:
* the reflection API call to invoke according
* to number of arguments.</p>
**/
public class Driver {

	/**
	 * Name of the method to look up on the chosen class; a suffix such as "AndStore" or
	 * "StoreAndValidate" may be added in runAction.
	 */
	private String sMethod = null;
	/**
	 * Resolved value for the step; in the wait branches it is parsed as an int.
	 */
	private String param = null;
	/**
	 * Raw asserts text of the row; in the assert-only branch it is split at its first semicolon.
	 */
	private String sAssert= null;
	private String sIs = null;
	private String repeat = null;
	private String store = null;
	private String classes = null;
	private String device = null;
	private String keypad = null;
	/**
	 * Static, so one DataProcessing instance resolves value cells for every Driver.
	 */
	private static DataProcessing idp = new DataProcessing();

	
	public void setAssert(String strAssert) {
		this.sAssert = strAssert;
	}

	public void setMethod(String strMethod) {
		this.sMethod = strMethod;
	}

	public void setParam(String strParam) {
		this.param = strParam;
	}

	public void setIs(String sIs) {
		this.sIs = sIs;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setKeypad(String keypad) {
		this.keypad = keypad;
	}

	/**
	 * This method is used for action and object from 'parsedObject' object,
	 * for utilizing the concept of reflection to map the object to  a particular
	 * keyword.
	 * @return returnValue
	 * value returned after invoking the action as a particular keyword.
	 *
	 */
	public Object runAction() throws IMAFException {
		Object returnValue = null;
		// Each array is an exact signature for getDeclaredMethod, which matches only methods
		// declared on cls itself and not inherited ones.
		Class<?>[] noparams = new Class[0];
		Class<?>[] paramString1 = new Class[1];
		paramString1[0] = String.class;
		Class<?>[] paramString2 = new Class[2];
		paramString2[0] = String.class;
		paramString2[1] = String.class;
		Class<?>[] paramString3 = new Class[3];
		paramString3[0] = String.class;
		paramString3[1] = String.class;
		paramString3[2] = String.class;

		Class<?>[] paramInt = new Class[1];
		paramInt[0] = int.class;

		Class<?>[] paramStringInt = new Class[2];
		paramStringInt[0] = String.class;
		paramStringInt[1] = int.class;

		Class<?> cls = null;
		Object obj = null;
		Method method = null;
		try {
			// An explicit class name takes priority over device; otherwise the runtime class of
			// BasePage.deviceMgmt or BasePage.devicePlatform is used.
			if ( this.classes != null ){
				BasePage.log.info("Driver : runAction : in 1.custom");
				cls = Class.forName(this.classes);
			} else if ( this.device != null ){
				cls = BasePage.deviceMgmt.getClass();
			} else {
				cls = BasePage.devicePlatform.getClass();
			}
			// newInstance calls the no-arg constructor, so the keyword runs on a new object and
			// not on BasePage.deviceMgmt or devicePlatform themselves.
			obj = cls.newInstance();
			BasePage.log.info("Driver : runAction : sMethod="+sMethod+": sAssert="+sAssert+": param="+param+": Is="+sIs+": store="+store+": classes="+classes+": device="+device);
			// The first branch whose condition matches wins, and several conditions overlap (the
			// next pairs differ only in the console check), so reordering branches changes which
			// method is called; this one calls a no-arg method.
			if (sAssert == null && param == null && sIs == null && store == null && keypad == null) {
				BasePage.log.info("Driver : runAction : in 1");
				method = cls.getDeclaredMethod(sMethod, noparams);
				returnValue = method.invoke(obj);
				BasePage.log.info("Return value from invoke method is " + returnValue);
			} else if (sAssert != null && param == null && sIs != null && store == null) {
				BasePage.log.info("Driver : runAction : in 2");
				String[] args = new String[2];
				args[0] = sAssert;
				args[1] = sIs;
				method = cls.getDeclaredMethod(sMethod, paramString2);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param == null && sIs == null && store != null &&
					!sMethod.startsWith("console") && keypad == null){
				BasePage.log.info("Driver : runAction : in 3");
				String[] args = new String[2];
				args[0] = sAssert;
				args[1] = store;
				method = cls.getDeclaredMethod(sMethod+"AndStore",paramString2);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param == null && sIs == null && store != null && keypad == null){
				BasePage.log.info("Driver : runAction : in 3");
				String[] args = new String[2];
				args[0] = sAssert;
				args[1] = store;
				method = cls.getDeclaredMethod(sMethod,paramString2);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param == null && sIs != null && store!=null &&
					!sMethod.startsWith("console") && keypad == null){
				BasePage.log.info("Driver : runAction : in 4.0");
				method = cls.getDeclaredMethod(sMethod+"StoreAndValidate",paramString3);
				String[] args = new String[3];
				args[0] = sAssert;
				args[1] = store;
				args[2] = sIs;
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param == null && sIs != null && store!=null && keypad == null){
				BasePage.log.info("Driver : runAction : in 4.0");
				method = cls.getDeclaredMethod(sMethod+"StoreAndValidate",paramString3);
				String[] args = new String[3];
				args[0] = sAssert;
				args[1] = store;
				args[2] = sIs;
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert == null && param == null && sIs != null && store!=null && keypad == null){
				BasePage.log.info("Driver : runAction : in 4.1");
				method = cls.getDeclaredMethod(sMethod,paramString2);
				String[] args = new String[2];
				args[0] = store;
				args[1] = sIs;
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param == null && sIs == null && store == null && keypad == null) {
				BasePage.log.info("Driver : runAction : in 4");
				if(sAssert.contains(";")){
					int index = sAssert.indexOf(";");
					BasePage.log.debug("Driver : index for ; is "+index+",component1 : "+sAssert.substring(0, index)+",component2 : "+sAssert.substring(index+1));
					Object[] args = new Object[2];
					args[0] = sAssert.substring(0, index);
					args[1] = sAssert.substring(index+1);
					method = cls.getDeclaredMethod(sMethod, paramString2);
					returnValue = method.invoke(obj, args);
					args = null;
				}else{
					method = cls.getDeclaredMethod(sMethod, paramString1);
					returnValue = method.invoke(obj, sAssert);
				}
				BasePage.log.info("Return value from invoke method is " + returnValue);
			} else if (sAssert == null && param != null && sIs == null && store == null && sMethod.startsWith("wait") && keypad == null) {
				BasePage.log.info("Driver : runAction : in 5");
				method = cls.getDeclaredMethod(sMethod, paramInt);
				returnValue = method.invoke(obj, Integer.parseInt(param));
				BasePage.log.info("Return value from invoke method is " + returnValue);
			} else if (sAssert == null && param != null && sIs == null && store == null && !sMethod.startsWith("wait") && keypad == null) {
				BasePage.log.info("Driver : runAction : in 5.x");
				method = cls.getDeclaredMethod(sMethod, paramString1);
				returnValue = method.invoke(obj, param);
				BasePage.log.info("Return value from invoke method is " + returnValue);
			} else if (sAssert != null && param != null && sMethod.startsWith("wait") && keypad == null) {
				BasePage.log.info("Driver : runAction : in 6");
				BasePage.log.debug("in reflection for wait - Start");
				Object[] args = new Object[2];
				args[0] = sAssert;
				args[1] = Integer.parseInt(param);
				method = cls.getDeclaredMethod(sMethod, paramStringInt);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				BasePage.log.debug("in reflection for wait - complete");
				args = null;
			} else if (sAssert != null && param != null && sIs != null && store == null && keypad == null) {
				BasePage.log.info("Driver : runAction : in 6.a");
				method = cls.getDeclaredMethod(sMethod, paramString3);
				String[] args = new String[3];
				args[0] = sAssert;
				args[1] = param;
				args[2] = sIs;
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else if (sAssert != null && param != null && sIs == null && store == null && keypad != null) {//for assert;value;keypad
				BasePage.log.info("Driver : runAction : in 6.a");
				method = cls.getDeclaredMethod(sMethod, paramString3);
				String[] args = new String[3];
				args[0] = sAssert;
				args[1] = param;
				args[2] = keypad;
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			}
			else if(sAssert != null && param != null && sIs == null && store != null && !sMethod.startsWith("console") &&
					keypad == null){
				BasePage.log.info("Driver : runAction : in 8"); // "AndStore" variant with three parameters
				String[] args = new String[3];
				args[0] = sAssert;
				args[1] = param;
				args[2] = store;
				method = cls.getDeclaredMethod(sMethod+"AndStore",paramString3);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			} else {
				BasePage.log.info("Driver : runAction : in 7");
				BasePage.log.info("this.sAssert = "+sAssert+", this.param = "+param);
				String[] args = new String[2];
				args[0] = sAssert;
				args[1] = param;
				method = cls.getDeclaredMethod(sMethod, paramString2);
				returnValue = method.invoke(obj, args);
				BasePage.log.info("Return value from invoke method is " + returnValue);
				args = null;
			}
		} catch (IllegalAccessException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : IllegalAccessException : " + e.getMessage());
		} catch (InstantiationException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : InstantiationException : " + e.getMessage());
		} catch (NoSuchMethodException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : NoSuchMethodException : " + e.getMessage());
		} catch (SecurityException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : SecurityException : " + e.getMessage());
		} catch (IllegalArgumentException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : IllegalArgumentException : " + e.getMessage());
		} catch (InvocationTargetException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : InvocationTargetException : "
					+ sMethod + " : " + sAssert + " : " + e.getCause());
		} catch (ArrayIndexOutOfBoundsException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : ArrayIndexOutOfBoundsException : " + e.getMessage());
		} catch (ClassNotFoundException e) {
			returnValue = false;
			throw new IMAFException("Driver : runAction : ClassNotFoundException : " + e.getMessage());
		} finally {
			noparams = null;
			paramString1 = null;
			paramString2 = null;
			paramString3 = null;
			paramInt = null;
			paramStringInt = null;
			cls = null;
			obj = null;
			method = null;
			// With a null vo, initialize only resets the fields.
			initialize(null);
		}

		// Method.invoke returns null for a void keyword method, so callers can receive null here.
		return returnValue;

	}

	/**
	 * This method is a place holder, just in case we
	 * want to make it generic for now it is kept as boolean,
	 * so that we can execute the same adapter for generic templates
	 */

	public boolean runExecute( ) {
		// Always returns true and touches no state.
		return true;
	}


	/**
	 * This method is used to initialize an object according to similar kind of method.
	 * Here the mapping of the action present in the spreadsheet and the method present
	 * in the keywords is being done.
	 * @param vo
	 * @throws IMAFException
	 */
	public void initialize(TestScriptVO vo) throws IMAFException {
		// Every field is reset first so that values from a previous row cannot carry over; a blank
		// cell leaves its field null.
		this.setAssert(null);
		this.setMethod(null);
		this.setParam(null);
		this.setIs(null);
		this.setRepeat(null);
		this.setStore(null);
		this.setClasses(null);
		this.setDevice(null);
		this.setKeypad(null);


		// Blank or whitespace-only actions leave sMethod null.
		if (vo != null && vo.getAction() != null
				&& !vo.getAction().trim().equalsIgnoreCase("")){
			// Without a class or device, the action is lowercased and looked up in Keywords, and
			// an unknown action leaves sMethod null; with either one given, the trimmed action is
			// used as the method name with its case kept. This test checks only for null, while
			// the classes and device fields below are set only when non-blank.
			if ( vo.getClasses()==null && vo.getDevice() == null ) {
				if(Keywords.getMethod(vo.getAction().toLowerCase())!=null){
					this.setMethod(Keywords.getMethod(vo.getAction().toLowerCase()));
				}
			} else {
				BasePage.log.debug("Driver : initialize : vo.getAction()=" + vo.getAction());
				this.setMethod(vo.getAction().trim());
			}
		}
		//Access object repository with respect to the page
		if (vo != null && vo.getAsserts() != null && !vo.getAsserts().trim().equalsIgnoreCase("")) {
			ObjectRepository or = new ObjectRepository();
			or.process(vo.getAsserts());
			this.setAssert(vo.getAsserts());
		}
		// Only null is tested here, so an empty value still becomes a param; equalsIgnoreCase
		// means "Console" also skips resolution, while runAction's startsWith("console") test is
		// case-sensitive.
		if (vo != null && vo.getValue() != null) {
			if ( !vo.getAction().equalsIgnoreCase("console")){
				BasePage.log.debug(BasePage.metadataVo.getIteration());
				// Resolution depends on the current test-case name and iteration held in
				// BasePage.metadataVo.
				this.setParam(idp.returndata(BasePage.metadataVo.getTcName(),BasePage.metadataVo.getIteration(),vo.getValue()));
			}
			else{
				this.setParam(vo.getValue());
			}
		}
		// From here on, whitespace-only cells are treated as absent, so the matching field stays
		// null and runAction takes a branch that ignores it.
		if (vo != null && vo.getIs() != null && !vo.getIs().trim().equalsIgnoreCase("")) {
			this.setIs(vo.getIs());
		}
		if (vo != null && vo.getStore() != null && !vo.getStore().trim().equalsIgnoreCase("")) {
			this.setStore(vo.getStore());
		}
		if (vo != null && vo.getRepeat() != null && !vo.getRepeat().trim().equalsIgnoreCase("")) {
			this.setRepeat(vo.getRepeat());
		}
		if (vo != null && vo.getClasses() != null && !vo.getClasses().trim().equalsIgnoreCase("")) {
			BasePage.log.debug("vo.getClasses()="+vo.getClasses());
			this.setClasses(vo.getClasses());
		}
		if (vo != null && vo.getDevice() != null && !vo.getDevice().trim().equalsIgnoreCase("")) {
			BasePage.log.debug("vo.getDevice()="+vo.getDevice());
			this.setDevice(vo.getDevice());
		}
		if (vo != null && vo.getKeypad() != null && !vo.getKeypad().trim().equalsIgnoreCase("")) {
			BasePage.log.debug("vo.getKeypad()="+vo.getKeypad());
			this.setKeypad(vo.getKeypad());
		}

	}

}
