/*
 * Static lookup tables for the scanner screens: 16 code-type icons with matching labels, 20
 * background image paths and 4 scanning hints.
 */
package app.scan;

import com.velnonor.barcode_scanner.R;

/**
 * Declared abstract and holds only static fields, so it is never instantiated.
 */
public abstract class ScanConstants {
	/**
	 * Parallel to labels: icons[i] shows labels[i] (index 3 is ic_phone with "Telephone"). Adding,
	 * removing or reordering an entry in one array needs the same change in the other.
	 */
	public static final Integer[] icons = {
			R.drawable.ic_txt,
			R.drawable.ic_url,
			R.drawable.ic_contact,
			R.drawable.ic_phone,
			R.drawable.ic_wifi,
			R.drawable.ic_email,
			R.drawable.ic_sms,
			R.drawable.ic_calendar,
			R.drawable.ic_mycard,
			R.drawable.ic_fb,
			R.drawable.ic_youtube,
			R.drawable.ic_whatsapp,
			R.drawable.ic_instagram,
			R.drawable.ic_twitter,
			R.drawable.ic_location,
			R.drawable.ic_barcode,
	};

	public static final String[] labels = {
			"Text",
			"URL",
			"Contact",
			"Telephone",
			"Wi-Fi",
			"E-mail",
			"SMS",
			"Event",
			"My Card",
			"Facebook",
			"Youtube",
			"Whatsapp",
			"Instagram",
			"Twitter",
			"Location",
			"Barcode",
	};

	/**
	 * Paths are relative and numbered 1 to 20 in array order, so the file numbered n sits at index
	 * n - 1.
	 */
	public static final String[] imagePaths = {
			"multi_colors/1_vbr_r.jpg",
			"multi_colors/2_bp_r.jpg",
			"multi_colors/3_bprp.jpg",
			"multi_colors/4_bg.jpg",
			"multi_colors/5_yr.jpg",
			"multi_colors/6_rgbgpy.jpg",
			"multi_colors/7_bg.jpg",
			"multi_colors/8_rgp.jpg",
			"multi_colors/9_byr.jpg",
			"multi_colors/10_gb.jpg",
			"multi_colors/11_gyr.jpg",
			"multi_colors/12_pgyr.jpg",
			"multi_colors/13_pp_r.jpg",
			"multi_colors/14_p_line.jpg",
			"multi_colors/15_p_weave.jpg",
			"multi_colors/16_p_weave_d.jpg",
			"multi_colors/17_pg_round.jpg",
			"multi_colors/18_pb_r.jpg",
			"multi_colors/19_pb.jpg",
			"multi_colors/20_bdr.jpg"

	};
	/**
	 * Four fixed guidance sentences for aiming the camera at a code.
	 */
	public static final String[] hints = {"Please Focus on QR Code","Avoid getting too close to the barcode","Put the code in the frame","Focus the camera with code horizontally or vertically"};
}
