package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class WorkValuesTest {

    @Test
    public void valueClassesCompareHashAndPrintTheirFields() {
        WorkGenerationalId id = new WorkGenerationalId("spec", 2);
        assertEquals(id, new WorkGenerationalId("spec", 2));
        assertNotEquals(id, new WorkGenerationalId("spec", 3));
        assertEquals("spec".hashCode() * 31 + 2, id.hashCode());
        assertEquals("WorkGenerationalId(workSpecId=spec, generation=2)", id.toString());

        SystemIdInfo info = new SystemIdInfo("spec", 1, 7);
        assertEquals(info, new SystemIdInfo("spec", 1, 7));
        assertNotEquals(info, new SystemIdInfo("spec", 1, 8));
        assertNotEquals(info, new SystemIdInfo("spec", 2, 7));
        assertEquals(("spec".hashCode() * 31 + 1) * 31 + 7, info.hashCode());
        assertEquals("SystemIdInfo(workSpecId=spec, generation=1, systemId=7)", info.toString());

        Preference preference = new Preference("key", null);
        assertEquals(preference, new Preference("key", null));
        assertNotEquals(preference, new Preference("key", 1L));
        assertEquals("key".hashCode() * 31, preference.hashCode());
        assertEquals("key".hashCode() * 31 + Long.valueOf(5).hashCode(), new Preference("key", 5L).hashCode());
        assertEquals("Preference(key=key, value=null)", preference.toString());
        assertThrows(NullPointerException.class, () -> new Preference(null, 1L).hashCode());

        WorkDependency dependency = new WorkDependency(null, "pre");
        assertNull(dependency.workSpecId);
        assertEquals("pre", dependency.prerequisiteId);
    }
}
