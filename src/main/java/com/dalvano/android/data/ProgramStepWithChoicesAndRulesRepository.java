package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.program.ProgramStepWithChoicesAndRules;
import com.dalvano.android.utils.LogTagged;

/**
 * Pass-through over ProgramStepWithChoicesAndRulesDao. Both reads forward the step ID unchanged.
 */
public final class ProgramStepWithChoicesAndRulesRepository implements LogTagged {
   private final ProgramStepWithChoicesAndRulesDao dao;

   /**
    * The returned LiveData emits again when the underlying rows change.
    */
   public final LiveData<ProgramStepWithChoicesAndRules> find(String stepId) {
      return this.dao.observeStepById(stepId);
   }

   /**
    * Blocking read of the step and its related rows. This runs on the calling thread.
    */
   public final ProgramStepWithChoicesAndRules getStep(String stepId) {
      return this.dao.getStepById(stepId);
   }

   @Override
   public String getLogTag() {
      // The tag comes from LogTagged's default implementation, applied to this instance.
      return LogTagged.DefaultImpls.getLogTag(this);
   }

   /**
    * The DAO is supplied by the caller and is the repository's only state.
    */
   public ProgramStepWithChoicesAndRulesRepository(ProgramStepWithChoicesAndRulesDao dao) {
      this.dao = dao;
   }
}
