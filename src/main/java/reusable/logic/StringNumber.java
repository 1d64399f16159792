/*
 * Builds a reusable text buffer whose methods overwrite characters in place at given positions,
 * padding with spaces when a write reaches past the end. Numbers are written digit by digit into
 * the buffer. allEmpty and clearAfter blank text but keep the length, while eraseCompletely
 * empties the buffer.
 */
package reusable.logic;

public class StringNumber
{
	public boolean changed; 
	private StringBuilder text = new StringBuilder();

	public StringNumber()
	{
	}

	public StringBuilder getText()
	{
		return text;
	}

	public int insertText(int start, CharSequence chars)
	{
		// The buffer is padded to one past the written text, so a trailing space remains. replace
		// then overwrites exactly chars.length() characters. The return value is the index after
		// the text; for example, insertText(0, "blaaa") gives "blaaa " and returns 5.
		newMaxSize(chars.length()+start+1);
		text.replace(start, chars.length() + start, chars.toString() );
		return chars.length()+start;
	}
	
	public int insertNumber(int start, int number)
	{
		// Digits are written right to left: 1000 at start 5 fills positions 5 to 8. Unlike
		// insertText, this returns the digit count rather than the end index.
		int numdigits = numdigits(number);
		newMaxSize(start + numdigits + 1);
		for (int i = 0; i < numdigits; i++)
		{
			int digit = number % 10;
			number = number / 10;
			char forDigit = Character.forDigit(digit, 10);
			text.setCharAt(start + numdigits - i -  1, forDigit );
		}
		return numdigits;
	}
	
	public int insertNumberEnd( int number)
	{
		int numdigits = numdigits(number);
		// Right-aligns the number one space before the end, e.g. length 10 and 3 digits start at
		// 6; a shorter text starts it at 0 and is padded.
		int start = Math.max(0, text.length() - numdigits - 1);
		newMaxSize(start + numdigits + 1);
		for (int i = 0; i < numdigits; i++)
		{
			int digit = number % 10;
			number = number / 10;
			char forDigit = Character.forDigit(digit, 10);
			text.setCharAt(start + numdigits - i -  1, forDigit );
		}
		return numdigits;
	}
	
	private void newMaxSize(int i)
	{
		// Only grows the buffer with spaces; it never shortens it.
		while (text.length() < i)
		{
			text.append(' ');
		}
	}

	/**
	 * Prints "blaaa ", then "b blu1000 ": the second text pads the buffer to 10 characters, and
	 * the number overwrites positions 5 to 8.
	 */
	public static void main(String[] args)
	{
		StringNumber elements = new StringNumber();
		elements.insertText(0, "blaaa");
		System.out.println(elements.getText());
		elements.insertText(1, " bluuuuu");
		elements.insertNumber(5, 1000);
		System.out.println(elements.getText());
		
	}

	/**
	 * Works correctly only with non-negative integers; negative values give 1
	 */
	public static int numdigits(int i)
	{
		int j = i;
		int len = 1;
		while (j >= 10)
		{
			j = j / 10;
			len++;
		}
		return len;
	}

	public int insertChar(int i, char c)
	{
		// Padding is needed only when i is at or past the end, since setCharAt cannot extend the
		// buffer.
		if ( i >=  text.length())
		{
			newMaxSize(i+1);
		}
		text.setCharAt(i, c);
		return i+1;
	}
	
	public void allEmpty()
	{
		for (int i = 0; i < text.length(); i++)
		{
			text.setCharAt(i, ' ');
		}
	}

	public void clearAfter(int numberPosition)
	{
		// Blanks from numberPosition to the end and keeps the length, unlike eraseCompletely.
		for (int i = numberPosition; i < text.length(); i++)
		{
			text.setCharAt(i, ' ');
		}
	}

	public void append(char c)
	{
		text.append(c);
	}

	public void eraseCompletely()
	{
		text.setLength(0);	
	}

}
