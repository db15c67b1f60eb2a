/*
 * Uses reflection to check that each int id in every nested class of R has top byte 0x7f and a
 * second byte unique to its class, with no repeats.
 */
package au.bradatec.peptrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

	@Test
	public void idsFollowPackageTypeEntryLayout() throws Exception {
		Map<Integer, String> typeOwners = new HashMap<>();
		Set<Integer> ids = new HashSet<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				// getInt(null) only works on static int fields, so any other field throws and
				// fails the test.
				int id = field.getInt(null);
				String name = type.getSimpleName() + "." + field.getName();
				assertEquals(name + " package byte", 0x7f, id >>> 24);
				// putIfAbsent returns the class that first claimed this type byte, or null if the
				// byte is new.
				String owner = typeOwners.putIfAbsent((id >>> 16) & 0xff, type.getSimpleName());
				assertTrue(name + " type byte belongs to " + owner,
						owner == null || owner.equals(type.getSimpleName()));
				assertTrue(name + " id stands twice", ids.add(id));
			}
		}
		// Equal counts mean each nested class owns exactly one type byte, so an empty class fails
		// here.
		assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
	}
}
