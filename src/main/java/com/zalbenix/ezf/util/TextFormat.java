/*
 * Formats counts as short badge or display strings, capping them or abbreviating tens of thousands
 * with 万.
 */
package com.zalbenix.ezf.util;

import android.widget.TextView;

public class TextFormat {

	// 格式化角标
	public static void setCountText(TextView botton, int count) {
		if (count <= 99) {
			botton.setText(count + "");
		} else {
			botton.setText(99 + "+");
		}
	}

	public static String countLabel(int count) {
		String label;
		if (count <= 9) {
			label = count + "";
		} else {
			label = 9 + "+";
		}
		return label;
	}

	// 格式化万以上的数字
	public static  String formatTenThousands(int count) {
		String format = "";
		// Exactly 10000 stays plain. 12345 gives 1 and the remainder "2345", so the result is
		// "1.2万", truncated rather than rounded.
		if (count > 10000) {

			int ten = count / 10000;
			int L = count % 10000;
			String l = String.format("%04d", L);
			format = ten+"."+l.substring(0,1)+"万";
		} else {
			format = String.format("%s", count);
		}

		return format;
	}
}
