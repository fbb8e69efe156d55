/*
 * Exercises TimetableRepository against the database: saving with create and modify stamps,
 * finding by id, by clazz, by filters with paging, by example and by named and HQL queries, and
 * bulk updates. One helper saves a TestDataFactory timetable under a given clazz and description.
 * Another reduces results to their descriptions in order, so assertions compare plain lists.
 */
package net.sourceforge.evsavio.job.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.job.test.TestDataFactory;
import net.sourceforge.evsavio.utils.api.repository.ExampleParameter;
import net.sourceforge.evsavio.utils.api.repository.FilterParameter;
import net.sourceforge.evsavio.utils.api.repository.NamedQueryParameter;
import net.sourceforge.evsavio.utils.api.repository.NativeQueryParameter;
import net.sourceforge.evsavio.utils.api.repository.ParameterException;
import net.sourceforge.evsavio.utils.api.repository.QueryParameter;
import net.sourceforge.evsavio.utils.lang.domain.Filter;
import net.sourceforge.evsavio.utils.test.HibernateContextTestCase;

import org.junit.Test;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each test works on timetables of its own clazz, as rows stay between tests.
 */
public class TimetableRepositoryTest extends HibernateContextTestCase {

    @Resource
    private TimetableRepository timetableRepository;

    /**
     * The clazz marks which test owns the row; the description is what the assertions look at.
     */
    private Timetable save(String clazz, String description) {
        Timetable timetable = TestDataFactory.timetable();
        timetable.setClazz(clazz);
        timetable.setDescription(description);
        return timetableRepository.save(timetable);
    }

    private List<String> descriptions(Collection<Timetable> timetables) {
        List<String> rslt = new ArrayList<String>();
        for (Timetable timetable : timetables) {
            rslt.add(timetable.getDescription());
        }
        return rslt;
    }

    @Test
    public void findByClazzGivesTheTimetablesOfOneClass() {
        save("byClazz.Dog", "a");
        save("byClazz.Dog", "b");
        save("byClazz.Wolf", "c");
        assertEquals(2, timetableRepository.findByClazz("byClazz.Dog").size());
        assertTrue(timetableRepository.findByClazz("byClazz.Cat").isEmpty());
    }

    @Test
    public void saveStampsAndRemove() {
        // A first save gives an id and a create stamp but no modify stamp. Saving the same object
        // again sets the modify stamp.
        Timetable timetable = save("crud", "a");
        Long id = timetable.getID();
        assertNotNull(id);
        assertNotNull(timetable.getCreateOn());
        assertNull(timetable.getModifyOn());

        timetable.setCronExpression("0 0 12 * * ?");
        timetableRepository.save(timetable);
        assertNotNull(timetable.getModifyOn());

        // findById hands back the same instance that was saved, not a copy.
        assertSame(timetable, timetableRepository.findById(id));
        assertEquals("0 0 12 * * ?", timetableRepository.findReferenceById(id).getCronExpression());
        assertTrue(timetableRepository.exist(id));

        timetableRepository.remove(timetable);
        assertFalse(timetableRepository.exist(id));

        // Removal by id is checked on a second row, since the first one is already gone.
        Long other = save("crud", "b").getID();
        timetableRepository.remove(other);
        assertNull(timetableRepository.findById(other));
    }

    /**
     * Runs outside a transaction. An unknown id such as -1 makes findRequiredById throw, where
     * findById gives null.
     */
    @Test(expected = ObjectRetrievalFailureException.class)
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public void findRequiredByUnknownId() {
        timetableRepository.findRequiredById(-1L);
    }

    @Test
    public void findByFilters() {
        save("filter", "bark");
        save("filter", "wag");
        save("filter", "bite");
        save("filter.other", "bark");

        // Filter arguments are type, comparison, value and field. EQ matches clazz exactly, so the
        // row of clazz filter.other is left out even though its description starts with b.
        Filter clazz = new Filter("STRING", "EQ", "filter", "clazz");
        Filter like = new Filter("STRING", "LIKE", "b%", "description");
        // A filter with only field and dir sets the order; with desc, the matches bark and bite
        // come back as bite, bark.
        Filter order = new Filter();
        order.setField("description");
        order.setDir("desc");
        assertEquals(Arrays.asList("bite", "bark"),
                descriptions(timetableRepository.find(new FilterParameter(Arrays.asList(clazz, like, order)))));

        order.setDir(Filter.DIR.ASC);
        // limit 1 fetches one more row, that tells a next page
        assertEquals(Arrays.asList("bark", "bite"),
                descriptions(timetableRepository.find(new FilterParameter(Arrays.asList(clazz, order), 0, 1))));
        // In ascending order the rows are bark, bite, wag. Starting at 2 with limit 1 leaves only
        // wag, and no further row exists to fetch.
        assertEquals(Arrays.asList("wag"),
                descriptions(timetableRepository.find(new FilterParameter(Arrays.asList(clazz, order), 2, 1))));
    }

    @Test(expected = ParameterException.class)
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public void unknownComparisonIsRejected() {
        // NE is not a comparison the filter parser takes, so find throws ParameterException.
        timetableRepository.find(new FilterParameter(Arrays.asList(new Filter("STRING", "NE", "x", "clazz"))));
    }

    @Test
    public void findByExampleMatchesNonNullProperties() {
        save("example", "big bark");
        save("example", "wag");
        // The example's clazz, its cron text cronExpression and active true all match both saved
        // rows, since TestDataFactory uses the same cron and active values. The description bark
        // then selects big bark, so a string property need not equal the whole value to match.
        Timetable example = new Timetable("example", "cronExpression");
        example.setDescription("bark");
        assertEquals(Arrays.asList("big bark"), descriptions(timetableRepository.find(new ExampleParameter(example))));
    }

    @Test
    public void findByNamedAndNativeQueriesAndBulk() {
        save("query", "a");
        save("query", "b");

        // The named query behind FIND_BY_CLAZZ takes the clazz parameter and finds both rows.
        QueryParameter named = new NamedQueryParameter(TimetableRepositoryImpl.FIND_BY_CLAZZ);
        named.add("clazz", "query");
        assertEquals(2, timetableRepository.find(named).size());

        // A native parameter carries HQL; the order by clause lets the descriptions compare as a
        // list.
        QueryParameter hql = new NativeQueryParameter("from Timetable t where t.clazz = :clazz order by t.description");
        hql.add("clazz", "query");
        assertEquals(Arrays.asList("a", "b"), descriptions(timetableRepository.find(hql)));

        // This query projects strings, so find is typed by the result class passed in.
        QueryParameter select = new NativeQueryParameter("select t.description from Timetable t where t.clazz = :clazz");
        select.add("clazz", "query");
        assertEquals(2, timetableRepository.find(select, String.class).size());

        // bulk runs the update and returns the number of rows changed, two here.
        QueryParameter update = new NativeQueryParameter("update Timetable t set t.active = false where t.clazz = :clazz");
        update.add("clazz", "query");
        assertEquals(2, timetableRepository.bulk(update));
    }
}
