/*
 * Sets fields on a JsonTest and its nested InnerTest, serializes it with libgdx Json, prints the
 * text, then parses that text back into a new object and prints its field a.
 */
package persistence;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;

/** small test of json serialization of nested objects */
public class JsonTest{
	private int a = 3;


	
	public void setA (int a) {
		this.a = a;
	}


	
	public int getA () {
		return a;
	}
	InnerTest innerTest = new InnerTest();
	
	private static class InnerTest{
		int b = 9;
		IntArray intArray = new IntArray();
	}

	
	public static void main (String[] args) {
		Json json = new Json();
		JsonTest jsonTest = new JsonTest();
		jsonTest.innerTest.b = 20;
		jsonTest.a = 4;
		jsonTest.innerTest.intArray.add(10);
		
		
		String jsonS = json.toJson(jsonTest);
		System.out.println(jsonS);
		
		// The parsed object should carry a = 4 from the JSON text rather than its initializer
		// value of 3.
		JsonTest t = json.fromJson(JsonTest.class, jsonS);
		System.out.println(t.a);
	}
}
