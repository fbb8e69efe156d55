/*
 * Drives the job actions through Struts by URL and checks the JSON each returns. Before every test
 * it waits for the jobs to be registered, saves one DogBarkJob timetable once for the whole class,
 * and validates the job so that a trigger named id-DogBarkJob exists. call sends requestData as a
 * request parameter and parses the reply. Replies hold a data array; errors carry success false
 * and a message.
 */
package net.sourceforge.evsavio.job.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.job.example.DogBarkJob;
import net.sourceforge.evsavio.job.example.WolfBarkJob;
import net.sourceforge.evsavio.job.services.TimetableManager;
import net.sourceforge.evsavio.utils.action.JSONActionSupport;
import net.sourceforge.evsavio.utils.job.ScheduleManager;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.Trigger;
import org.quartz.impl.StdScheduler;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The actions as Struts and Spring create them, called by URL; the context is the one OnDemandJobTest has.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath*:/beans/*.xml", "classpath*:/context/*.xml" })
public class ActionsTest extends StrutsSpringJUnit4TestCase<JSONActionSupport> {

    @Resource
    private ScheduleManager scheduleManager;

    @Resource
    private TimetableManager timetableManager;

    @Resource
    private TimetableRepository timetableRepository;

    @Resource
    private StdScheduler scheduler;

    // Static because JUnit creates a new test instance per method. The row is saved by the first
    // test and reused by the later ones.
    private static Timetable timetable;

    private String triggerName;

    @Before
    public void scheduleDogBark() throws Exception {
        // the run of OnDemandJob at start adds the jobs; WolfBarkJob comes last
        for (int i = 0; i < 100 && scheduleManager.getJobDetail(WolfBarkJob.NAME, WolfBarkJob.GROUP) == null; i++) {
            // Polls every 100 ms for at most a hundred rounds, about ten seconds, then goes on
            // even if the job is still missing.
            Thread.sleep(100);
        }
        if (timetable == null) {
            timetable = timetableRepository.save(new Timetable(DogBarkJob.class.getName(), "0 0 0 1 1 ? 2099"));
        }
        // Schedules the timetable's trigger, which is named as on the next line.
        timetableManager.validateTheJob(DogBarkJob.NAME, DogBarkJob.GROUP);
        triggerName = timetable.getID() + "-" + DogBarkJob.NAME;
    }

    private JsonObject call(String uri, String requestData) throws Exception {
        // A fresh request and response for each call keep the parameters and output of an earlier
        // call from carrying over.
        request = new MockHttpServletRequest();
        response = new MockHttpServletResponse();
        if (requestData != null) {
            request.setParameter("requestData", requestData);
        }
        // executeAction runs the action for the URI and returns the response body, which is parsed
        // here as one JSON object.
        return JsonParser.parseString(executeAction(uri)).getAsJsonObject();
    }

    private JsonObject first(JsonObject reply) {
        return reply.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private void assertStandby(boolean standby, JsonObject reply) {
        // Standby replies hold one name/value pair named standby.
        assertEquals("standby", first(reply).get("name").getAsString());
        assertEquals(standby, first(reply).get("value").getAsBoolean());
    }

    private void assertEmpty(JsonObject reply) {
        // The pause and resume actions answer with neither data nor message.
        assertFalse(reply.has("data"));
        assertFalse(reply.has("message"));
    }

    private int dogState() {
        return scheduleManager.getTriggerState(triggerName, DogBarkJob.GROUP);
    }

    @Test
    public void loadGroupsListsEachGroupOnce() throws Exception {
        JsonArray data = call("/jobapp/loadGroups.action", null).getAsJsonArray("data");
        // There are two groups, dog and wolf, each listed once even though dog holds two jobs.
        assertEquals(2, data.size());
        Set<String> groups = new HashSet<String>();
        for (JsonElement group : data) {
            groups.add(group.getAsJsonObject().get("value").getAsString());
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList("dog", "wolf")), groups);
    }

    @Test
    public void standbyAndActive() throws Exception {
        // The scheduler starts out active. standby and active switch it, and isStandBy reads the
        // state back.
        assertStandby(false, call("/job/startup.action", null));
        assertStandby(true, call("/job/standby.action", null));
        assertStandby(true, call("/job/isStandBy.action", null));
        assertStandby(false, call("/job/active.action", null));
        assertStandby(false, call("/job/isStandBy.action", null));
    }

    @Test
    @DirtiesContext
    public void shutdown() throws Exception {
        assertEquals("standby", first(call("/job/shutdown.action", null)).get("name").getAsString());
        assertTrue(scheduler.isShutdown());
    }

    @Test
    public void pauseAndResumeAllAndGroup() throws Exception {
        // pauseAll also pauses the dog trigger; resumeAll returns it to normal.
        assertEmpty(call("/job/pauseAll.action", null));
        assertEquals(Trigger.STATE_PAUSED, dogState());
        assertEmpty(call("/job/resumeAll.action", null));
        assertEquals(Trigger.STATE_NORMAL, dogState());

        assertEmpty(call("/job/pauseGroup.action", "{\"group\":\"dog\"}"));
        assertEquals(Trigger.STATE_PAUSED, dogState());
        assertEmpty(call("/job/resumeGroup.action", "{\"group\":\"dog\"}"));
        assertEquals(Trigger.STATE_NORMAL, dogState());
    }

    @Test
    public void loadPauseAndResumeTriggers() throws Exception {
        // Lists the triggers of group dog. Each names dog as its job group, and the validated
        // trigger is among them.
        JsonArray data = call("/job/loadTriggerByGroup.action", "{\"group\":\"dog\"}").getAsJsonArray("data");
        Set<String> names = new HashSet<String>();
        for (JsonElement trigger : data) {
            assertEquals("dog", trigger.getAsJsonObject().get("jobGroup").getAsString());
            names.add(trigger.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(names.contains(triggerName));

        String request = "{\"name\":\"" + triggerName + "\",\"group\":\"dog\"}";
        // Pause and resume answer with the trigger, whose state shows the change.
        assertEquals(Trigger.STATE_PAUSED, first(call("/job/pauseTrigger.action", request)).get("state").getAsInt());
        assertEquals(Trigger.STATE_NORMAL, first(call("/job/resumeTrigger.action", request)).get("state").getAsInt());
    }

    @Test
    public void loadJob() throws Exception {
        JsonObject job = first(call("/job/loadJob.action", "{\"name\":\"DogBarkJob\",\"group\":\"dog\"}"));
        assertEquals("DogBarkJob", job.get("name").getAsString());
        // The full name is the group and the name joined by a dot.
        assertEquals("dog.DogBarkJob", job.get("fullName").getAsString());

        // An unknown job gives success false with a message rather than a thrown error.
        JsonObject error = call("/job/loadJob.action", "{\"name\":\"CatJob\",\"group\":\"dog\"}");
        assertFalse(error.get("success").getAsBoolean());
        assertTrue(error.has("message"));
    }

    @Test
    public void loadSchedulerMetaDataAndServices() throws Exception {
        // There are fifteen entries of scheduler metadata, and services.action returns the result
        // success.
        assertEquals(15, call("/job/loadSchedulerMetaData.action", null).getAsJsonArray("data").size());
        assertEquals("success", getActionProxy("/services.action").execute());
    }
}
