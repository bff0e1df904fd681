/* Stand-in for the payment SDK's application class: only the mini-program tag. */
package com.swiftfintech.pay;

public class MainApplication {

	/** Set while a WeChat mini-program payment is open. */
	public static boolean MINI_PROGRAM_TAG = false;
}
