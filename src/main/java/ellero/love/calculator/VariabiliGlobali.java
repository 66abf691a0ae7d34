package ellero.love.calculator;

/**
 * State shared by the screens: the names and birth dates entered on the main screen, the mode,
 * the computed affinity and the signs found for both persons.
 */
public class VariabiliGlobali {

	// The main screen first shows simple mode checked, with the date rows hidden.
	static boolean semplice = true;
	static String Name1, Name2;
	static int affinita;
	// Months are 0-based, like Calendar and DatePicker.
	static int day1, month1, year1, day2, month2, year2;
	static int interstatial_visto = 0;
	static int Isegno1, Isegno2, Icinese1, Icinese2;
	static String Tsegno1, Tsegno2, Tcinese1, Tcinese2;
}
