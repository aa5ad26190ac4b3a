-- Stand-in replacement of the Supabase server, for local runs and tests: the database schema.
-- SupabaseServer loads this file into a fresh PostgreSQL database (a template per JVM, copied for
-- every start()). It holds the auth tables, the app's tables and views with the columns its DTOs
-- use, row-level security like a Supabase project's, the RPCs as SQL functions and the rows the
-- edge-function stand-ins read (cities, partners, feature flags).
-- The caller's user id comes from the setting request.jwt.claim.sub that the server sets in each
-- request's transaction (read by auth.uid(), as in Supabase); request.ip carries the client address.

-- ── roles (cluster-wide, so created only once per cluster) ─────────────────────────────────────
do $$ begin
  if not exists (select 1 from pg_roles where rolname = 'anon') then create role anon nologin; end if;
  if not exists (select 1 from pg_roles where rolname = 'authenticated') then create role authenticated nologin; end if;
end $$;

create schema auth;
create schema stub;
grant usage on schema public, auth, stub to anon, authenticated;

-- ── auth ───────────────────────────────────────────────────────────────────────────────────────
create table auth.users (
  id                 uuid primary key default gen_random_uuid(),
  email              text unique,
  encrypted_password text,
  phone              text,
  raw_user_meta_data jsonb not null default '{}',
  provider           text not null default 'email',
  email_confirmed_at timestamptz,
  last_sign_in_at    timestamptz,
  created_at         timestamptz not null default now(),
  updated_at         timestamptz not null default now()
);

create table auth.identities (
  provider    text not null,
  provider_id text not null,
  user_id     uuid not null references auth.users on delete cascade,
  created_at  timestamptz not null default now(),
  primary key (provider, provider_id)
);

create table auth.refresh_tokens (
  token      text primary key,
  user_id    uuid not null references auth.users on delete cascade,
  revoked    boolean not null default false,
  created_at timestamptz not null default now()
);

create function auth.uid() returns uuid language sql stable as $$
  select nullif(current_setting('request.jwt.claim.sub', true), '')::uuid
$$;
grant execute on function auth.uid() to anon, authenticated;

create function stub.request_ip() returns text language sql stable as $$
  select nullif(current_setting('request.ip', true), '')
$$;
grant execute on function stub.request_ip() to anon, authenticated;

-- distance in miles between two coordinates (haversine)
create function stub.miles(lat1 float8, lng1 float8, lat2 float8, lng2 float8) returns float8
language sql immutable as $$
  select 3958.8 * 2 * asin(sqrt(power(sin(radians(lat2 - lat1) / 2), 2)
       + cos(radians(lat1)) * cos(radians(lat2)) * power(sin(radians(lng2 - lng1) / 2), 2)))
$$;

-- ── tables ─────────────────────────────────────────────────────────────────────────────────────
create table public.profiles (
  id uuid primary key references auth.users on delete cascade,
  is_seeded boolean not null default false,
  full_name text, company_name text,
  photo_url text, photo_url_helper text, photo_url_employer text, photo_rejection_reason text,
  email text, phone text, whatsapp text,
  city text, state text, location text, latitude float8, longitude float8,
  bio text, personal_bio text, company_bio text, personal_bio_i18n jsonb, company_bio_i18n jsonb,
  role text, active_mode text, plan text not null default 'free', pro_expires_at timestamptz,
  id_verified boolean not null default false, photo_verified text,
  email_verified boolean not null default false, phone_verified boolean not null default false,
  notif_jobs boolean not null default true, notif_tips boolean not null default true,
  rating float8, rating_avg float8, rating_count int not null default 0,
  helper_rating_count int not null default 0, jobs_completed int not null default 0,
  punctuality_rate float8, level text, employer_level text,
  employer_jobs_done int not null default 0, no_show_count int not null default 0,
  hourly_rate float8, has_car boolean, has_tools boolean, has_english boolean,
  has_ssn boolean, has_itin boolean,
  skills text[], helper_traits text[], business_category text, employer_work_style text[],
  created_at timestamptz not null default now(), updated_at timestamptz not null default now(),
  onboarding_mode_chosen boolean not null default false,
  onboarding_completed boolean not null default false,
  marketplace_ack_at timestamptz, preferred_language text,
  referral_code text unique, referral_count int not null default 0, referred_by uuid,
  partner_code text, is_ambassador boolean not null default false, last_shared_at timestamptz,
  community text, audience text[], job_alert_radius_mi int,
  pioneer_city text, pioneer_rank int, pioneer_city_size int,
  last_seen_at timestamptz, reply_rate float8, reply_sample int, median_reply_minutes int,
  signup_platform text
);

create table public.jobs (
  id uuid primary key default gen_random_uuid(),
  employer_id uuid not null references public.profiles on delete cascade,
  title text not null,
  category text, image_slug text, description text,
  location text, latitude float8, longitude float8,
  job_date date, start_time text, pay_type text, pay float8, duration_hours float8,
  workers_needed int not null default 1, slots_total int, slots_filled int not null default 0,
  is_urgent boolean not null default false, status text not null default 'open',
  applicants_count int not null default 0, view_count int not null default 0,
  saved_count int not null default 0,
  created_at timestamptz not null default now(), updated_at timestamptz not null default now(),
  canceled_at timestamptz, cancel_reason text, cancel_reason_other text,
  helper_confirmed_at timestamptz, employer_confirmed_at timestamptz, declined_at timestamptz,
  archived_at timestamptz, hidden_by_owner_at timestamptz, last_boosted_at timestamptz,
  requires_car boolean, requires_tools boolean, experience_required boolean,
  requires_english boolean, requires_ssn boolean, requires_itin boolean,
  full_time_potential boolean, job_kind text,
  -- the contact is outside the app while the job is captured (reveal_captured_contact gives it)
  has_external_contact boolean generated always as (is_captured) stored,
  audience text[], community text, title_i18n jsonb, description_i18n jsonb,
  source_conversation_id uuid,
  -- a captured job was gathered from outside the app; its real poster can claim it
  is_captured boolean not null default false, captured_phone text, captured_email text,
  claim_token text, claimed_at timestamptz
);

create table public.applications (
  id uuid primary key default gen_random_uuid(),
  job_id uuid not null references public.jobs on delete cascade,
  helper_id uuid not null references public.profiles on delete cascade,
  status text not null default 'pending',
  message text,
  created_at timestamptz not null default now(), updated_at timestamptz not null default now(),
  unique (job_id, helper_id)
);

create table public.conversations (
  id uuid primary key default gen_random_uuid(),
  employer_id uuid not null references public.profiles on delete cascade,
  helper_id uuid not null references public.profiles on delete cascade,
  job_id uuid references public.jobs on delete set null,
  last_message text, last_message_at timestamptz,
  created_at timestamptz not null default now()
);

create table public.messages (
  id uuid primary key default gen_random_uuid(),
  conversation_id uuid not null references public.conversations on delete cascade,
  sender_id uuid not null references public.profiles on delete cascade,
  body text not null, body_i18n jsonb, source_lang text,
  read boolean not null default false,
  created_at timestamptz not null default now(),
  image_path text
);

create table public.conversation_states (
  user_id uuid not null references public.profiles on delete cascade,
  conversation_id uuid not null references public.conversations on delete cascade,
  archived_at timestamptz, deleted_at timestamptz, read_at timestamptz, cleared_at timestamptz,
  updated_at timestamptz not null default now(),
  primary key (user_id, conversation_id)
);

create table public.ratings (
  id uuid primary key default gen_random_uuid(),
  job_id uuid references public.jobs on delete cascade,
  reviewer_id uuid references public.profiles on delete cascade,
  reviewee_id uuid not null references public.profiles on delete cascade,
  reviewer_role text,
  score_1 int, score_2 int, score_3 int, score_4 int, score_5 int,
  overall float8, comment text,
  submitted_at timestamptz not null default now(), revealed_at timestamptz, expires_at timestamptz,
  job_category text, job_location text,
  unique (job_id, reviewer_id, reviewee_id)
);

create table public.no_show_reports (
  id uuid primary key default gen_random_uuid(),
  job_id uuid not null references public.jobs on delete cascade,
  reporter_id uuid not null references public.profiles on delete cascade,
  reported_user_id uuid not null references public.profiles on delete cascade,
  created_at timestamptz not null default now(),
  unique (job_id, reporter_id, reported_user_id)
);

create table public.blocked_users (
  blocker_id uuid not null references public.profiles on delete cascade,
  blocked_id uuid not null references public.profiles on delete cascade,
  created_at timestamptz not null default now(),
  primary key (blocker_id, blocked_id)
);

create table public.saved_jobs (
  user_id uuid not null references public.profiles on delete cascade,
  job_id uuid not null references public.jobs on delete cascade,
  created_at timestamptz not null default now(),
  primary key (user_id, job_id)
);

create table public.helper_availability (
  id uuid primary key default gen_random_uuid(),
  helper_id uuid not null references public.profiles on delete cascade,
  category text, subcategory text, custom_category text, description text,
  has_tools boolean, availability text, location text, latitude float8, longitude float8,
  active boolean not null default true,
  created_at timestamptz not null default now(),
  service_types text[], category_keys text[], start_time text, end_time text, days_of_week text[]
);

create table public.push_subscriptions (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null references public.profiles on delete cascade,
  platform text not null, native_token text, keys jsonb,
  created_at timestamptz not null default now(), updated_at timestamptz not null default now(),
  unique (user_id, platform)
);

create table public.user_notifications (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null references public.profiles on delete cascade,
  notification_id uuid, title text, body text, event_type text,
  read boolean not null default false, deleted boolean not null default false,
  created_at timestamptz not null default now(), data jsonb
);

create table public.chat_violations (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null references public.profiles on delete cascade,
  conversation_id uuid, original_message text, reason text, attempt_count int, severity text,
  created_at timestamptz not null default now()
);

create table public.crash_reports (
  id uuid primary key default gen_random_uuid(),
  user_id uuid, source text, error_message text, context text,
  device_model text, os_version text, app_version text,
  created_at timestamptz not null default now()
);

create table public.feedback (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null references public.profiles on delete cascade,
  sentiment text, message text, app_version text, platform text,
  created_at timestamptz not null default now()
);

create table public.feature_flags (
  key text primary key, enabled boolean, value jsonb,
  updated_at timestamptz not null default now()
);

create table public.app_announcements (
  id uuid primary key default gen_random_uuid(),
  message_pt text not null, message_en text, message_es text,
  severity text not null default 'info', audience text not null default 'all',
  is_ad boolean not null default false, image_url text, advertiser_name text, link_url text,
  cta_label text, created_at timestamptz not null default now()
);

create table public.reports (
  id uuid primary key default gen_random_uuid(),
  reporter_id uuid not null references public.profiles on delete cascade,
  reported_id uuid not null references public.profiles on delete cascade,
  reason text not null, description text, job_id uuid, conversation_id uuid,
  severity text not null default 'medium', status text not null default 'pending',
  created_at timestamptz not null default now()
);

-- A click on a share/invite link, as the web landing page records it (anon insert through
-- PostgREST); the client address is filled in by the server. claim_pending_deeplink and the
-- referral-match function hand it to the app installed on the same address.
create table public.deeplink_clicks (
  id uuid primary key default gen_random_uuid(),
  ip text default stub.request_ip(),
  platform text, ref text, job_id uuid, category text, city text, cta text, kind text, token text,
  created_at timestamptz not null default now(),
  claimed_at timestamptz, ref_claimed_at timestamptz
);

-- internal tables, reached only through RPCs and functions
create table public.events (
  id bigserial primary key, user_id uuid, type text not null, metadata jsonb,
  created_at timestamptz not null default now()
);
create table public.job_views (
  id bigserial primary key, job_id uuid not null references public.jobs on delete cascade,
  viewer_id uuid, created_at timestamptz not null default now()
);
create table public.contact_reveals (
  id bigserial primary key, job_id uuid not null references public.jobs on delete cascade,
  user_id uuid not null, created_at timestamptz not null default now()
);
create table public.expansion_leads (
  id bigserial primary key, user_id uuid, role text, city text, lat float8, lng float8,
  jobs_near int, helpers_near int, users_near int, created_at timestamptz not null default now()
);
create table public.referral_shares (
  id bigserial primary key, user_id uuid, ref text, type text, target text,
  created_at timestamptz not null default now()
);
create table public.partners (code text primary key, name text not null);
create table public.partner_referrals (
  user_id uuid primary key references public.profiles on delete cascade,
  partner_code text not null references public.partners, source text,
  created_at timestamptz not null default now()
);
create table public.phone_verifications (
  id bigserial primary key, user_id uuid not null references public.profiles on delete cascade,
  phone text not null, code text not null, created_at timestamptz not null default now(),
  verified_at timestamptz
);
create table public.cities (
  place_id text primary key, name text not null, state text not null,
  lat float8 not null, lng float8 not null
);

-- ── views ──────────────────────────────────────────────────────────────────────────────────────
create view public.profiles_public as
  select id, full_name, company_name, photo_url, photo_url_helper, photo_url_employer,
         photo_verified, id_verified, plan, city, state, location, rating, rating_count,
         helper_rating_count, jobs_completed, level, active_mode, community, last_seen_at,
         created_at
    from public.profiles;

-- completed jobs whose employer or matched helper has not rated the other yet (caller's rows only)
create view public.pending_ratings as
  select j.id as job_id, j.title, j.employer_id,
         case when not exists (select 1 from public.ratings r where r.job_id = j.id
                   and r.reviewer_id = j.employer_id and r.reviewee_id = a.helper_id)
              then j.employer_id::text end as employer_needs_to_rate,
         a.helper_id,
         case when not exists (select 1 from public.ratings r where r.job_id = j.id
                   and r.reviewer_id = a.helper_id and r.reviewee_id = j.employer_id)
              then a.helper_id::text end as helper_needs_to_rate
    from public.jobs j
    join public.applications a on a.job_id = j.id and a.status in ('matched', 'completed')
   where j.status = 'completed' and auth.uid() in (j.employer_id, a.helper_id)
     and exists (select 1 from (values (j.employer_id, a.helper_id), (a.helper_id, j.employer_id)) p(rev, ree)
                  where not exists (select 1 from public.ratings r where r.job_id = j.id
                                      and r.reviewer_id = p.rev and r.reviewee_id = p.ree));

-- ── row-level security (the rows a caller may touch) ───────────────────────────────────────────
alter table public.profiles enable row level security;
create policy read on public.profiles for select using (true);
create policy own on public.profiles for update using (id = auth.uid());

alter table public.jobs enable row level security;
create policy read on public.jobs for select using (hidden_by_owner_at is null or employer_id = auth.uid());
create policy add on public.jobs for insert with check (employer_id = auth.uid());
create policy own on public.jobs for update using (employer_id = auth.uid());

alter table public.applications enable row level security;
create policy mine on public.applications for select using (helper_id = auth.uid()
  or exists (select 1 from public.jobs j where j.id = job_id and j.employer_id = auth.uid()));
create policy add on public.applications for insert with check (helper_id = auth.uid());
create policy change on public.applications for update using (helper_id = auth.uid()
  or exists (select 1 from public.jobs j where j.id = job_id and j.employer_id = auth.uid()));

alter table public.conversations enable row level security;
create policy member on public.conversations for all
  using (auth.uid() in (employer_id, helper_id)) with check (auth.uid() in (employer_id, helper_id));

alter table public.messages enable row level security;
create policy member on public.messages for select using (exists (select 1 from public.conversations c
  where c.id = conversation_id and auth.uid() in (c.employer_id, c.helper_id)));
create policy send on public.messages for insert with check (sender_id = auth.uid()
  and exists (select 1 from public.conversations c
              where c.id = conversation_id and auth.uid() in (c.employer_id, c.helper_id)));
create policy mark on public.messages for update using (exists (select 1 from public.conversations c
  where c.id = conversation_id and auth.uid() in (c.employer_id, c.helper_id)));

alter table public.conversation_states enable row level security;
create policy own on public.conversation_states for all using (user_id = auth.uid())
  with check (user_id = auth.uid());

alter table public.ratings enable row level security;
create policy read on public.ratings for select using (true);
create policy add on public.ratings for insert with check (reviewer_id = auth.uid());

alter table public.no_show_reports enable row level security;
create policy mine on public.no_show_reports for select
  using (auth.uid() in (reporter_id, reported_user_id));

alter table public.blocked_users enable row level security;
create policy mine on public.blocked_users for select using (auth.uid() in (blocker_id, blocked_id));
create policy add on public.blocked_users for insert with check (blocker_id = auth.uid());
create policy remove on public.blocked_users for delete using (blocker_id = auth.uid());

alter table public.saved_jobs enable row level security;
create policy own on public.saved_jobs for all using (user_id = auth.uid()) with check (user_id = auth.uid());

alter table public.helper_availability enable row level security;
create policy read on public.helper_availability for select using (true);
create policy add on public.helper_availability for insert with check (helper_id = auth.uid());
create policy own on public.helper_availability for update using (helper_id = auth.uid());

alter table public.push_subscriptions enable row level security;
create policy own on public.push_subscriptions for all using (user_id = auth.uid())
  with check (user_id = auth.uid());

alter table public.user_notifications enable row level security;
create policy own on public.user_notifications for select using (user_id = auth.uid());
create policy mark on public.user_notifications for update using (user_id = auth.uid());

alter table public.chat_violations enable row level security;
create policy own on public.chat_violations for select using (user_id = auth.uid());
create policy add on public.chat_violations for insert with check (user_id = auth.uid());

alter table public.crash_reports enable row level security;
create policy add on public.crash_reports for insert with check (true);

alter table public.feedback enable row level security;
create policy add on public.feedback for insert with check (user_id = auth.uid());

alter table public.feature_flags enable row level security;
create policy read on public.feature_flags for select using (true);

alter table public.app_announcements enable row level security;
create policy read on public.app_announcements for select using (true);

alter table public.reports enable row level security;
create policy add on public.reports for insert with check (reporter_id = auth.uid());

alter table public.deeplink_clicks enable row level security;
create policy add on public.deeplink_clicks for insert with check (true);

grant select on public.profiles, public.profiles_public, public.jobs, public.ratings,
  public.helper_availability, public.feature_flags, public.app_announcements to anon;
grant insert on public.crash_reports, public.deeplink_clicks to anon;
grant select, insert, update, delete on public.profiles, public.jobs, public.applications,
  public.conversations, public.messages, public.conversation_states, public.ratings,
  public.no_show_reports, public.blocked_users, public.saved_jobs, public.helper_availability,
  public.push_subscriptions, public.user_notifications, public.chat_violations,
  public.crash_reports, public.feedback, public.feature_flags, public.app_announcements,
  public.reports, public.deeplink_clicks to authenticated;
grant select on public.profiles_public, public.pending_ratings to authenticated;

-- ── triggers ───────────────────────────────────────────────────────────────────────────────────
-- a new auth user gets a profile, with a referral code derived from its id
create function stub.on_new_user() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
begin
  insert into public.profiles (id, email, full_name, email_verified, referral_code)
  values (new.id, new.email, new.raw_user_meta_data ->> 'full_name', new.email_confirmed_at is not null,
          upper(substr(md5(new.id::text), 1, 6)));
  return new;
end $$;
create trigger on_new_user after insert on auth.users for each row execute function stub.on_new_user();

-- the app writes a profile's place only as location "City, ST": city is the part before the first
-- comma, state the part after it (none without a comma)
create function stub.profile_place() returns trigger language plpgsql as $$
begin
  new.city := nullif(trim(split_part(new.location, ',', 1)), '');
  new.state := nullif(trim(substring(new.location from ',(.*)')), '');
  return new;
end $$;
create trigger profile_place before insert or update of location on public.profiles
  for each row execute function stub.profile_place();

create function stub.notify(p_user uuid, p_event text, p_data jsonb) returns void
language sql security definer set search_path = public, pg_temp as $$
  insert into public.user_notifications (user_id, notification_id, event_type, data)
  values (p_user, gen_random_uuid(), p_event, p_data)
$$;

-- keeps jobs.slots_filled in step and tells the helper when the employer picks or turns them down
create function stub.touch_application() returns trigger language plpgsql as $$
begin
  if new.status is distinct from old.status then new.updated_at := now(); end if;
  return new;
end $$;
create trigger touch_application before update on public.applications
  for each row execute function stub.touch_application();

create function stub.on_application_change() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
declare j public.jobs;
begin
  if new.status is not distinct from old.status then return null; end if;
  update public.jobs set slots_filled = (select count(*) from public.applications
     where job_id = new.job_id and status in ('matched', 'completed')), updated_at = now()
   where id = new.job_id returning * into j;
  if new.status in ('selected', 'rejected') then
    perform stub.notify(new.helper_id, 'application_' || new.status,
                        jsonb_build_object('job_id', j.id, 'job_title', j.title));
  end if;
  return null;
end $$;
create trigger on_application_change after update on public.applications
  for each row execute function stub.on_application_change();

-- saved_count follows saved_jobs
create function stub.on_saved_job() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
begin
  update public.jobs set saved_count = (select count(*) from public.saved_jobs s
    where s.job_id = coalesce(new.job_id, old.job_id)) where id = coalesce(new.job_id, old.job_id);
  return null;
end $$;
create trigger on_saved_job after insert or delete on public.saved_jobs
  for each row execute function stub.on_saved_job();

-- a message tells the other participant
create function stub.on_message() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
declare c public.conversations; sender text;
begin
  select * into c from public.conversations where id = new.conversation_id;
  select coalesce(full_name, company_name) into sender from public.profiles where id = new.sender_id;
  perform stub.notify(case when new.sender_id = c.employer_id then c.helper_id else c.employer_id end,
    'new_message', jsonb_build_object('conversation_id', c.id,
      case when new.sender_id = c.employer_id then 'employer_name' else 'helper_name' end, sender));
  return null;
end $$;
create trigger on_message after insert on public.messages
  for each row execute function stub.on_message();

-- a rating gets its overall score and job context; once both sides rated, both are revealed and
-- the reviewees' rating figures are recomputed
create function stub.before_rating() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
begin
  new.overall := (select avg(s) from unnest(array[new.score_1, new.score_2, new.score_3,
                                                  new.score_4, new.score_5]) s);
  select category, location into new.job_category, new.job_location from public.jobs where id = new.job_id;
  return new;
end $$;
create trigger before_rating before insert on public.ratings
  for each row execute function stub.before_rating();

create function stub.after_rating() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
begin
  update public.ratings set revealed_at = now()
   where job_id = new.job_id and revealed_at is null
     and ((reviewer_id = new.reviewer_id and reviewee_id = new.reviewee_id)
       or (reviewer_id = new.reviewee_id and reviewee_id = new.reviewer_id))
     and exists (select 1 from public.ratings o where o.job_id = new.job_id
                 and o.reviewer_id = new.reviewee_id and o.reviewee_id = new.reviewer_id);
  update public.profiles p set
      rating = x.avg, rating_avg = x.avg, rating_count = x.n, helper_rating_count = x.nh
    from (select reviewee_id, avg(overall) avg, count(*)::int n,
                 count(*) filter (where reviewer_role = 'employer')::int nh
            from public.ratings where revealed_at is not null
             and reviewee_id in (new.reviewer_id, new.reviewee_id) group by reviewee_id) x
   where p.id = x.reviewee_id;
  return null;
end $$;
create trigger after_rating after insert on public.ratings
  for each row execute function stub.after_rating();

-- ── RPC helper: the server calls every /rest/v1/rpc/<name> through this ────────────────────────
-- Named arguments are taken from the JSON body (values cast to each parameter's type); the result
-- comes back as PostgREST shapes it: 'set' (JSON array), 'object', 'scalar' or 'void'.
create function stub.call_rpc(p_fn text, p_args jsonb) returns table(kind text, body json)
language plpgsql as $$
declare f record; arglist text := ''; nm text; ty text; outs text[];
begin
  select p.proretset, p.pronargs, p.proargnames, p.proargtypes, p.proargmodes, t.typtype, t.typname into f
    from pg_proc p join pg_namespace n on n.oid = p.pronamespace join pg_type t on t.oid = p.prorettype
   where n.nspname = 'public' and p.proname = p_fn limit 1;
  if not found then
    raise exception using errcode = 'P0002',
      message = format('Could not find the function public.%s in the schema cache', p_fn);
  end if;
  for i in 0 .. f.pronargs - 1 loop
    nm := f.proargnames[i + 1];
    ty := format_type(f.proargtypes[i], null);
    if p_args ? nm then
      arglist := arglist || case when arglist = '' then '' else ', ' end
        || case when ty in ('json', 'jsonb') then format('%I => ($1 -> %L)::%s', nm, nm, ty)
                else format('%I => ($1 ->> %L)::%s', nm, nm, ty) end;
    end if;
  end loop;
  if f.typname = 'void' then
    execute format('select public.%I(%s)', p_fn, arglist) using p_args;
    return query select 'void'::text, null::json;
  elsif f.proretset then
    -- a table function with one column still answers objects: [{"col": value}]
    select array_agg(f.proargnames[i]) into outs
      from generate_subscripts(f.proargmodes, 1) i where f.proargmodes[i] in ('t', 'o');
    return query execute format('select ''set''::text, coalesce(json_agg(%s), ''[]''::json) from public.%I(%s) t',
      case when cardinality(outs) = 1 then format('json_build_object(%L, t)', outs[1]) else 't' end,
      p_fn, arglist) using p_args;
  elsif f.typtype = 'c' then
    return query execute format('select ''object''::text, to_json(t) from public.%I(%s) t', p_fn, arglist) using p_args;
  else
    return query execute format('select ''scalar''::text, to_json(public.%I(%s))', p_fn, arglist) using p_args;
  end if;
end $$;
grant execute on function stub.call_rpc(text, jsonb) to anon, authenticated;

create function stub.require_uid() returns uuid language plpgsql stable as $$
begin
  if auth.uid() is null then raise exception using errcode = '42501', message = 'not_authenticated'; end if;
  return auth.uid();
end $$;

-- ════════════════════════════════════════════════════════════════════════════════════════════
-- RPCs (public schema; security definer, so they act past row-level security for the caller)
-- ════════════════════════════════════════════════════════════════════════════════════════════

-- weekly application quota: flag 'apply_paywall' (enabled, value.limit), pro plans unlimited
create function public.my_weekly_apps() returns jsonb language plpgsql stable security definer
set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); used int; lim int; paywall boolean; pro boolean; early boolean;
begin
  select count(*) into used from applications where helper_id = uid and created_at > now() - interval '7 days';
  select coalesce(enabled, false), coalesce((value ->> 'limit')::int, 0) into paywall, lim
    from feature_flags where key = 'apply_paywall';
  select plan <> 'free' and (pro_expires_at is null or pro_expires_at > now()),
         created_at < coalesce((select (value ->> 'early_adopter_before')::timestamptz
                                  from feature_flags where key = 'apply_paywall'), '-infinity')
    into pro, early from profiles where id = uid;
  return jsonb_build_object('used', used, 'limit', coalesce(lim, 0), 'paywall_on', coalesce(paywall, false),
                            'is_pro', coalesce(pro, false), 'early_adopter', coalesce(early, false));
end $$;

create function public.apply_to_job(p_job_id uuid, p_message text default null) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := auth.uid(); j jobs; q jsonb; app_id uuid; who text;
begin
  if uid is null then return jsonb_build_object('ok', false, 'reason', 'not_authenticated'); end if;
  select * into j from jobs where id = p_job_id;
  if not found then return jsonb_build_object('ok', false, 'reason', 'job_not_found'); end if;
  if j.employer_id = uid then return jsonb_build_object('ok', false, 'reason', 'own_job'); end if;
  if j.status <> 'open' then return jsonb_build_object('ok', false, 'reason', 'job_not_open'); end if;
  if exists (select 1 from applications where job_id = p_job_id and helper_id = uid) then
    return jsonb_build_object('ok', false, 'reason', 'already_applied');
  end if;
  q := public.my_weekly_apps();
  if (q ->> 'paywall_on')::boolean and not (q ->> 'is_pro')::boolean and not (q ->> 'early_adopter')::boolean
     and (q ->> 'used')::int >= (q ->> 'limit')::int then
    return jsonb_build_object('ok', false, 'reason', 'weekly_limit', 'used', (q ->> 'used')::int,
                              'limit', (q ->> 'limit')::int);
  end if;
  insert into applications (job_id, helper_id, message) values (p_job_id, uid, p_message) returning id into app_id;
  update jobs set applicants_count = applicants_count + 1 where id = p_job_id;
  select coalesce(full_name, '') into who from profiles where id = uid;
  perform stub.notify(j.employer_id, 'application_received',
    jsonb_build_object('job_id', j.id, 'job_title', j.title, 'helper_name', who, 'application_id', app_id));
  return jsonb_build_object('ok', true, 'application_id', app_id);
end $$;

-- employer takes back a selection: the application goes back to pending
create function public.deselect_application(p_application_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); n int;
begin
  update applications a set status = 'pending'
    from jobs j where a.id = p_application_id and j.id = a.job_id and j.employer_id = uid
     and a.status in ('selected', 'matched');
  get diagnostics n = row_count;
  return jsonb_build_object('ok', n > 0);
end $$;

-- the caller reports the other side of the job as absent
create function public.report_no_show(p_job_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); j jobs; n int := 0; r record;
begin
  select * into j from jobs where id = p_job_id;
  if not found then raise exception 'job_not_found'; end if;
  if j.job_date + coalesce(j.start_time, '00:00')::time > localtimestamp then raise exception 'no_show_too_early'; end if;
  for r in
    select a.helper_id as other from applications a
     where j.employer_id = uid and a.job_id = j.id and a.status in ('selected', 'matched', 'completed')
    union
    select j.employer_id from applications a
     where a.job_id = j.id and a.helper_id = uid and a.status in ('selected', 'matched', 'completed')
  loop
    insert into no_show_reports (job_id, reporter_id, reported_user_id) values (j.id, uid, r.other)
      on conflict do nothing;
    if found then
      update profiles set no_show_count = no_show_count + 1 where id = r.other;
      perform stub.notify(r.other, 'no_show_reported', jsonb_build_object('job_id', j.id, 'job_title', j.title));
      n := n + 1;
    end if;
  end loop;
  return jsonb_build_object('ok', n > 0, 'reported', n);
end $$;

-- marks the job done (status completed, matched applications completed, counters) once both confirmed
create function stub.complete_if_both(p_job_id uuid) returns boolean
language plpgsql security definer set search_path = public, pg_temp as $$
declare j jobs;
begin
  select * into j from jobs where id = p_job_id;
  if j.employer_confirmed_at is null or j.helper_confirmed_at is null or j.status = 'completed' then
    return j.status = 'completed';
  end if;
  update jobs set status = 'completed', updated_at = now() where id = p_job_id;
  update profiles set jobs_completed = jobs_completed + 1
   where id in (select helper_id from applications where job_id = p_job_id and status in ('selected', 'matched'));
  update applications set status = 'completed' where job_id = p_job_id and status in ('selected', 'matched');
  update profiles set employer_jobs_done = employer_jobs_done + 1 where id = j.employer_id;
  perform stub.notify(a.helper_id, 'job_completed', jsonb_build_object('job_id', j.id, 'job_title', j.title))
     from applications a where a.job_id = p_job_id and a.status = 'completed';
  perform stub.notify(j.employer_id, 'job_completed', jsonb_build_object('job_id', j.id, 'job_title', j.title));
  return true;
end $$;

create function public.confirm_job_completion(p_job_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); j jobs; side text; done boolean;
begin
  select * into j from jobs where id = p_job_id;
  if not found then return jsonb_build_object('ok', false, 'error', 'job_not_found'); end if;
  if j.employer_id = uid then
    side := 'employer';
    update jobs set employer_confirmed_at = coalesce(employer_confirmed_at, now()), declined_at = null where id = p_job_id;
  elsif exists (select 1 from applications where job_id = p_job_id and helper_id = uid
                  and status in ('selected', 'matched', 'completed')) then
    side := 'helper';
    update jobs set helper_confirmed_at = coalesce(helper_confirmed_at, now()), declined_at = null where id = p_job_id;
  else
    return jsonb_build_object('ok', false, 'error', 'not_participant');
  end if;
  done := stub.complete_if_both(p_job_id);
  return jsonb_build_object('ok', true, 'side', side, 'both_confirmed', done);
end $$;

create function public.decline_job_completion(p_job_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); j jobs;
begin
  select * into j from jobs where id = p_job_id;
  if not found then return jsonb_build_object('ok', false, 'error', 'job_not_found'); end if;
  if j.status = 'completed' then return jsonb_build_object('ok', false, 'error', 'already_completed'); end if;
  if j.employer_id <> uid and not exists (select 1 from applications where job_id = p_job_id
       and helper_id = uid and status in ('selected', 'matched')) then
    return jsonb_build_object('ok', false, 'error', 'not_participant');
  end if;
  update jobs set declined_at = now(), employer_confirmed_at = null, helper_confirmed_at = null where id = p_job_id;
  return jsonb_build_object('ok', true);
end $$;

create function public.undo_service_confirmation(p_job_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); j jobs;
begin
  select * into j from jobs where id = p_job_id;
  if not found then return jsonb_build_object('ok', false, 'reason', 'job_not_found'); end if;
  if exists (select 1 from ratings where job_id = p_job_id) then return jsonb_build_object('ok', false, 'reason', 'rated'); end if;
  if j.status = 'completed' then
    if j.employer_id <> uid and not exists (select 1 from applications where job_id = p_job_id and helper_id = uid) then
      return jsonb_build_object('ok', false, 'reason', 'not_participant');
    end if;
    -- the job leaves both histories: counters, applications and confirmations as before completion
    update profiles set jobs_completed = greatest(jobs_completed - 1, 0)
     where id in (select helper_id from applications where job_id = p_job_id and status = 'completed');
    update applications set status = 'matched' where job_id = p_job_id and status = 'completed';
    update profiles set employer_jobs_done = greatest(employer_jobs_done - 1, 0) where id = j.employer_id;
    update jobs set status = case when source_conversation_id is null then 'open' else 'in_progress' end,
                    employer_confirmed_at = null, helper_confirmed_at = null, updated_at = now()
     where id = p_job_id;
    return jsonb_build_object('ok', true);
  end if;
  if j.employer_id = uid then
    if j.employer_confirmed_at is null then return jsonb_build_object('ok', false, 'reason', 'not_confirmed'); end if;
    update jobs set employer_confirmed_at = null where id = p_job_id;
  elsif exists (select 1 from applications where job_id = p_job_id and helper_id = uid) then
    if j.helper_confirmed_at is null then return jsonb_build_object('ok', false, 'reason', 'not_confirmed'); end if;
    update jobs set helper_confirmed_at = null where id = p_job_id;
  else
    return jsonb_build_object('ok', false, 'reason', 'not_participant');
  end if;
  return jsonb_build_object('ok', true);
end $$;

-- a service agreed in a chat becomes a job of the conversation's employer with the helper matched;
-- the caller's side counts as confirmed. Returns the job id.
create function public.create_service_from_conversation(p_conversation_id uuid, p_mutual boolean default false)
returns uuid language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); c conversations; src jobs; new_id uuid;
begin
  select * into c from conversations where id = p_conversation_id;
  if not found or uid not in (c.employer_id, c.helper_id) then raise exception 'not_participant'; end if;
  select * into src from jobs where id = c.job_id;
  insert into jobs (employer_id, title, category, location, latitude, longitude, pay, pay_type,
                    status, source_conversation_id, employer_confirmed_at, helper_confirmed_at)
  values (c.employer_id, coalesce(src.title, 'Serviço'), src.category, src.location, src.latitude,
          src.longitude, src.pay, src.pay_type, 'in_progress', c.id,
          case when uid = c.employer_id then now() end, case when uid = c.helper_id then now() end)
  returning id into new_id;
  insert into applications (job_id, helper_id, status) values (new_id, c.helper_id, 'matched');
  return new_id;
end $$;

create function public.cancel_job(p_job_id uuid, p_reason text default null, p_reason_other text default null)
returns jsonb language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); j jobs; r record;
begin
  select * into j from jobs where id = p_job_id and employer_id = uid;
  if not found then raise exception 'not_owner'; end if;
  update jobs set status = 'canceled', canceled_at = now(), cancel_reason = p_reason,
                  cancel_reason_other = p_reason_other, updated_at = now() where id = p_job_id;
  for r in select helper_id from applications where job_id = p_job_id
             and status in ('pending', 'selected', 'matched') loop
    perform stub.notify(r.helper_id, 'job_canceled_by_employer', jsonb_build_object('job_id', j.id, 'job_title', j.title));
  end loop;
  update applications set status = 'canceled' where job_id = p_job_id and status in ('pending', 'selected', 'matched');
  return jsonb_build_object('ok', true);
end $$;

create function public.claim_captured_job(p_job_id uuid) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); n int;
begin
  update jobs set employer_id = uid, is_captured = false, claimed_at = now(), updated_at = now()
   where id = p_job_id and is_captured and claimed_at is null;
  get diagnostics n = row_count;
  if n = 0 then raise exception 'not_claimable'; end if;
  return jsonb_build_object('ok', true, 'job_id', p_job_id);
end $$;

create function public.claim_jobs_batch(p_token text) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); n int;
begin
  update jobs set employer_id = uid, is_captured = false, claimed_at = now(), updated_at = now()
   where claim_token = p_token and is_captured and claimed_at is null;
  get diagnostics n = row_count;
  return jsonb_build_object('ok', true, 'count', n);
end $$;

-- posts a copy of one of the caller's jobs as a new open job; returns the new id
create function public.repost_job(p_job_id uuid) returns uuid
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); new_id uuid;
begin
  insert into jobs (employer_id, title, category, image_slug, description, location, latitude, longitude,
                    start_time, pay_type, pay, duration_hours, workers_needed, slots_total, is_urgent,
                    requires_car, requires_tools, experience_required, requires_english, requires_ssn,
                    requires_itin, full_time_potential, job_kind, audience, community, title_i18n, description_i18n)
  select employer_id, title, category, image_slug, description, location, latitude, longitude,
         start_time, pay_type, pay, duration_hours, workers_needed, slots_total, is_urgent,
         requires_car, requires_tools, experience_required, requires_english, requires_ssn,
         requires_itin, full_time_potential, job_kind, audience, community, title_i18n, description_i18n
    from jobs where id = p_job_id and employer_id = uid
  returning id into new_id;
  if new_id is null then raise exception 'not_owner'; end if;
  return new_id;
end $$;

create function public.mark_job_boosted(p_job_id uuid) returns void
language sql security definer set search_path = public, pg_temp as $$
  update jobs set last_boosted_at = now() where id = p_job_id and employer_id = stub.require_uid()
$$;

create function public.hide_job(p_job_id uuid) returns void
language plpgsql security definer set search_path = public, pg_temp as $$
begin
  update jobs set hidden_by_owner_at = now() where id = p_job_id and employer_id = stub.require_uid();
  if not found then raise exception 'not_owner'; end if;
end $$;

create function public.track_job_view(p_job_id uuid) returns void
language plpgsql security definer set search_path = public, pg_temp as $$
begin
  if exists (select 1 from jobs where id = p_job_id and employer_id is distinct from auth.uid()) then
    insert into job_views (job_id, viewer_id) values (p_job_id, auth.uid());
    update jobs set view_count = view_count + 1 where id = p_job_id;
  end if;
end $$;

create function public.my_job_views_7d(p_job_id uuid) returns int
language sql stable security definer set search_path = public, pg_temp as $$
  select count(*)::int from job_views v join jobs j on j.id = v.job_id
   where v.job_id = p_job_id and j.employer_id = stub.require_uid() and v.created_at > now() - interval '7 days'
$$;

-- contact of a captured job's poster; each reveal is counted
create function public.reveal_captured_contact(p_job_id uuid)
returns table(phone text, email text) language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid();
begin
  if not exists (select 1 from jobs j where j.id = p_job_id and j.is_captured) then return; end if;
  -- complete as the app counts it: photo, city and coordinates
  if not exists (select 1 from profiles p where p.id = uid and nullif(trim(p.photo_url), '') is not null
      and nullif(trim(p.city), '') is not null and p.latitude is not null and p.longitude is not null) then
    raise exception 'profile_incomplete';
  end if;
  insert into contact_reveals (job_id, user_id) values (p_job_id, uid);
  return query select j.captured_phone, j.captured_email from jobs j where j.id = p_job_id;
end $$;

-- distinct people who revealed the contact of the caller's job
create function public.captured_interest_count(p_job_id uuid) returns int
language sql stable security definer set search_path = public, pg_temp as $$
  select count(distinct r.user_id)::int from contact_reveals r join jobs j on j.id = r.job_id
   where r.job_id = p_job_id and (j.employer_id = stub.require_uid())
$$;

-- short id = last 8 hex digits of the id
create function public.find_job_by_short_id(p_short text) returns table(id uuid)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id from jobs j where right(replace(j.id::text, '-', ''), 8) = lower(p_short)
$$;

create function public.find_profile_by_short_id(p_short text) returns text
language sql stable security definer set search_path = public, pg_temp as $$
  select p.id::text from profiles p
   where right(replace(p.id::text, '-', ''), 8) = lower(p_short) or p.referral_code = upper(p_short)
   limit 1
$$;

-- ── employer / helper dashboards ──
create function public.employer_pending_candidates()
returns table(app_id uuid, job_id uuid, job_title text, helper_id uuid, helper_name text,
              helper_photo text, helper_rating float8, verified boolean)
language sql stable security definer set search_path = public, pg_temp as $$
  select a.id, j.id, j.title, p.id, p.full_name, coalesce(p.photo_url_helper, p.photo_url), p.rating,
         coalesce(p.photo_verified = 'approved' or p.id_verified, false)
    from applications a join jobs j on j.id = a.job_id join profiles p on p.id = a.helper_id
   where j.employer_id = stub.require_uid() and a.status = 'pending' and j.status = 'open'
     and j.hidden_by_owner_at is null
   order by a.created_at desc
$$;

create function public.employer_pending_completion()
returns table(job_id uuid, job_title text, hired_count bigint)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, j.title, count(*) from jobs j join applications a on a.job_id = j.id
   where j.employer_id = stub.require_uid() and a.status = 'matched'
     and j.status not in ('completed', 'canceled') and j.employer_confirmed_at is null
   group by j.id, j.title order by min(a.created_at)
$$;

create function public.employer_pending_selection()
returns table(job_id uuid, job_title text, pending_count bigint, latest_application_id uuid)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, j.title, count(*), (array_agg(a.id order by a.created_at desc))[1]
    from jobs j join applications a on a.job_id = j.id and a.status = 'pending'
   where j.employer_id = stub.require_uid() and j.status = 'open' and j.hidden_by_owner_at is null
     and not exists (select 1 from applications s where s.job_id = j.id and s.status in ('selected', 'matched'))
   group by j.id, j.title order by max(a.created_at) desc
$$;

create function public.helper_pending_confirmations()
returns table(application_id uuid, job_id uuid, job_title text, employer_name text)
language sql stable security definer set search_path = public, pg_temp as $$
  select a.id, j.id, j.title, coalesce(p.company_name, p.full_name, '')
    from applications a join jobs j on j.id = a.job_id join profiles p on p.id = j.employer_id
   where a.helper_id = stub.require_uid() and a.status = 'selected'
   order by a.updated_at desc
$$;

create function public.conversations_awaiting_my_reply()
returns table(conversation_id uuid, other_id uuid, other_name text, other_photo text,
              other_verified boolean, last_body text, last_msg_at timestamptz, job_title text)
language sql stable security definer set search_path = public, pg_temp as $$
  select c.id, o.id, coalesce(o.full_name, o.company_name, ''), o.photo_url,
         coalesce(o.photo_verified = 'approved' or o.id_verified, false), m.body, m.created_at, j.title
    from conversations c
    join lateral (select * from messages m where m.conversation_id = c.id
                  order by m.created_at desc limit 1) m on true
    join profiles o on o.id = case when c.employer_id = auth.uid() then c.helper_id else c.employer_id end
    left join jobs j on j.id = c.job_id
   where stub.require_uid() in (c.employer_id, c.helper_id) and m.sender_id <> auth.uid()
   order by m.created_at desc
$$;

-- contact of the other side, only once the two are matched on a job
create function public.get_contact(p_user_id uuid) returns table(phone text, whatsapp text, email text)
language sql stable security definer set search_path = public, pg_temp as $$
  select p.phone, p.whatsapp, p.email from profiles p
   where p.id = p_user_id and exists (
     select 1 from applications a join jobs j on j.id = a.job_id
      where a.status in ('matched', 'accepted', 'completed')
        and ((j.employer_id = stub.require_uid() and a.helper_id = p_user_id)
          or (a.helper_id = auth.uid() and j.employer_id = p_user_id)))
$$;

-- pay of a job in currency: hourly pay times hours, other kinds as they are
create function stub.job_earning(j public.jobs) returns float8 language sql immutable as $$
  select coalesce(j.pay, 0) * case when coalesce(j.pay_type, 'hourly') = 'hourly'
                                   then coalesce(j.duration_hours, 1) else 1 end
$$;

create function public.my_helper_stats()
returns table(jobs_completed int, earned_total float8, earned_month float8, upcoming_count int)
language sql stable security definer set search_path = public, pg_temp as $$
  select count(*) filter (where a.status = 'completed')::int,
         coalesce(sum(stub.job_earning(j)) filter (where a.status = 'completed'), 0),
         coalesce(sum(stub.job_earning(j)) filter (where a.status = 'completed'
                  and coalesce(j.job_date, j.updated_at::date) >= date_trunc('month', now())::date), 0),
         count(*) filter (where a.status in ('selected', 'matched') and j.status not in ('completed', 'canceled')
                  and (j.job_date is null or j.job_date >= current_date))::int
    from applications a join jobs j on j.id = a.job_id
   where a.helper_id = stub.require_uid()
$$;

create function public.my_pending_applications()
returns table(job_id uuid, pendentes int, dias_mais_antiga int)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, count(*)::int, (current_date - min(a.created_at)::date)::int
    from jobs j join applications a on a.job_id = j.id and a.status = 'pending'
   where j.employer_id = stub.require_uid()
   group by j.id
$$;

create function public.services_between(p_other uuid)
returns table(job_id uuid, title text, category text, location text, pay float8, pay_type text,
              status text, job_date date, created_at timestamptz, updated_at timestamptz,
              application_status text, my_rating float8, my_comment text, rated boolean, i_am_employer boolean)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, j.title, j.category, j.location, j.pay, j.pay_type, j.status, j.job_date, j.created_at,
         j.updated_at, a.status, r.overall, r.comment, r.id is not null, j.employer_id = auth.uid()
    from jobs j join applications a on a.job_id = j.id
    left join ratings r on r.job_id = j.id and r.reviewer_id = auth.uid()
   where a.status in ('selected', 'matched', 'completed')
     and ((j.employer_id = stub.require_uid() and a.helper_id = p_other)
       or (j.employer_id = p_other and a.helper_id = auth.uid()))
   order by j.created_at desc
$$;

create function public.helper_work_history(p_helper uuid, p_limit int default 20)
returns table(job_id uuid, category text, title text, worked_at timestamptz, rating float8,
              has_rating boolean, comment text, reviewer_name text, both_confirmed boolean)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, j.category, j.title, coalesce(j.job_date::timestamptz, j.updated_at), r.overall,
         r.id is not null, r.comment, coalesce(rp.company_name, rp.full_name),
         j.employer_confirmed_at is not null and j.helper_confirmed_at is not null
    from applications a join jobs j on j.id = a.job_id
    left join ratings r on r.job_id = j.id and r.reviewee_id = p_helper and r.revealed_at is not null
    left join profiles rp on rp.id = r.reviewer_id
   where a.helper_id = p_helper and a.status = 'completed'
   order by coalesce(j.job_date::timestamptz, j.updated_at) desc
   limit coalesce(p_limit, 20)
$$;

-- ── profile ──
create function public.my_profile() returns setof public.profiles
language sql stable security definer set search_path = public, pg_temp as $$
  select * from profiles where id = auth.uid()
$$;

create function public.mark_profile_shared() returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set last_shared_at = now() where id = stub.require_uid()
$$;

create function public.stamp_signup_platform(p text) returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set signup_platform = coalesce(signup_platform, p) where id = stub.require_uid()
$$;

create function public.touch_last_seen() returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set last_seen_at = now() where id = stub.require_uid()
$$;

create function public.set_profile_photo(p_url text, p_mode text) returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set photo_url = p_url,
         photo_url_helper = case when p_mode = 'helper' then p_url else photo_url_helper end,
         photo_url_employer = case when p_mode = 'employer' then p_url else photo_url_employer end,
         photo_verified = 'pending', photo_rejection_reason = null, updated_at = now()
   where id = stub.require_uid()
$$;

create function public.ack_marketplace() returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set marketplace_ack_at = coalesce(marketplace_ack_at, now()) where id = stub.require_uid()
$$;

create function public.delete_my_account() returns void
language sql security definer set search_path = public, pg_temp as $$
  delete from auth.users where id = stub.require_uid()
$$;

create function public.set_job_alert_radius(p_radius_mi int) returns void
language sql security definer set search_path = public, pg_temp as $$
  update profiles set job_alert_radius_mi = p_radius_mi where id = stub.require_uid()
$$;

-- ── region and growth ──
-- counts within p_radius_mi of the given point, or of the named city when no point is given
create function public.region_status(p_lat float8 default null, p_lng float8 default null,
                                     p_city text default null, p_radius_mi int default 40) returns jsonb
language plpgsql stable security definer set search_path = public, pg_temp as $$
declare lat float8 := p_lat; lng float8 := p_lng; r float8 := coalesce(p_radius_mi, 40); res jsonb;
begin
  if (lat is null or lng is null) and p_city is not null then
    select c.lat, c.lng into lat, lng from cities c
     where lower(c.name) = lower(trim(split_part(p_city, ',', 1))) limit 1;
  end if;
  if lat is null or lng is null then
    return jsonb_build_object('jobs_near', 0, 'helpers_near', 0, 'employers_near', 0, 'users_near', 0,
                              'users_near_30d', 0, 'radius_mi', r::int, 'city', p_city);
  end if;
  select jsonb_build_object(
    'jobs_near', (select count(*) from jobs j where j.status = 'open' and j.latitude is not null
                    and stub.miles(lat, lng, j.latitude, j.longitude) <= r),
    'helpers_near', count(*) filter (where p.active_mode = 'helper'),
    'employers_near', count(*) filter (where p.active_mode = 'employer'),
    'users_near', count(*),
    'users_near_30d', count(*) filter (where p.created_at > now() - interval '30 days'),
    'radius_mi', r::int, 'city', p_city)
    into res
    from profiles p
   where p.latitude is not null and stub.miles(lat, lng, p.latitude, p.longitude) <= r;
  return res;
end $$;

create function public.remote_jobs_public(p_limit int default 3)
returns table(id uuid, title text, category text, location text, pay float8, pay_type text,
              is_urgent boolean, created_at timestamptz, applicants_count int)
language sql stable security definer set search_path = public, pg_temp as $$
  select j.id, j.title, j.category, j.location, j.pay, j.pay_type, j.is_urgent, j.created_at, j.applicants_count
    from jobs j where j.status = 'open' and j.hidden_by_owner_at is null and j.archived_at is null
   order by j.created_at desc limit coalesce(p_limit, 3)
$$;

-- pay quartiles per category of the jobs posted (hourly pay only; categories with 3+ jobs)
create function public.job_pay_benchmarks()
returns table(category_key text, amostra int, p25 float8, mediana float8, p75 float8)
language sql stable security definer set search_path = public, pg_temp as $$
  select lower(trim(category)), count(*)::int,
         percentile_cont(0.25) within group (order by pay),
         percentile_cont(0.5) within group (order by pay),
         percentile_cont(0.75) within group (order by pay)
    from jobs where pay > 0 and category is not null and coalesce(pay_type, 'hourly') = 'hourly'
   group by lower(trim(category)) having count(*) >= 3
$$;

create function public.log_expansion_lead(p_role text, p_city text default null, p_lat float8 default null,
  p_lng float8 default null, p_jobs_near int default null, p_helpers_near int default null,
  p_users_near int default null) returns void
language sql security definer set search_path = public, pg_temp as $$
  insert into expansion_leads (user_id, role, city, lat, lng, jobs_near, helpers_near, users_near)
  values (auth.uid(), p_role, p_city, p_lat, p_lng, p_jobs_near, p_helpers_near, p_users_near)
$$;

-- ── referral and deferred deep link ──
create function public.attribute_referral(p_ref text, p_type text, p_target text default null) returns void
language sql security definer set search_path = public, pg_temp as $$
  insert into referral_shares (user_id, ref, type, target) values (auth.uid(), p_ref, p_type, p_target)
$$;

create function public.attribute_partner_referral(p_code text, p_source text default null) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); code text;
begin
  select p.code into code from partners p where p.code = lower(trim(p_code));
  if code is null then return jsonb_build_object('ok', false, 'error', 'unknown_partner'); end if;
  insert into partner_referrals (user_id, partner_code, source) values (uid, code, p_source)
    on conflict (user_id) do nothing;
  if not found then return jsonb_build_object('ok', false, 'error', 'already_attributed'); end if;
  update profiles set partner_code = code where id = uid;
  return jsonb_build_object('ok', true, 'partner', code);
end $$;

create function public.apply_referral(code text) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare uid uuid := stub.require_uid(); c text := upper(trim(code)); referrer uuid;
begin
  if c is null or length(c) < 4 then return jsonb_build_object('ok', false, 'error', 'invalid_code'); end if;
  select id into referrer from profiles where referral_code = c;
  if referrer is null then return jsonb_build_object('ok', false, 'error', 'code_not_found'); end if;
  if referrer = uid then return jsonb_build_object('ok', false, 'error', 'self_referral'); end if;
  if (select referred_by from profiles where id = uid) is not null then
    return jsonb_build_object('ok', false, 'error', 'already_referred');
  end if;
  update profiles set referred_by = referrer where id = uid;
  update profiles set referral_count = referral_count + 1 where id = referrer;
  perform stub.notify(referrer, 'referral_reward', jsonb_build_object('referred_id', uid));
  return jsonb_build_object('ok', true, 'referrer_id', referrer);
end $$;

-- the newest unclaimed link click (last 24 h) from the caller's address, claimed once
create function public.claim_pending_deeplink(p_platform text default null, p_lang text default null) returns jsonb
language plpgsql security definer set search_path = public, pg_temp as $$
declare d deeplink_clicks;
begin
  select * into d from deeplink_clicks
   where ip = stub.request_ip() and claimed_at is null and created_at > now() - interval '24 hours'
     and (platform is null or p_platform is null or platform = p_platform)
   order by created_at desc limit 1;
  if not found then return '{}'::jsonb; end if;
  update deeplink_clicks set claimed_at = now() where id = d.id;
  return jsonb_strip_nulls(jsonb_build_object('job_id', d.job_id, 'category', d.category, 'city', d.city,
    'cta', d.cta, 'ref', d.ref, 'kind', d.kind, 'token', d.token));
end $$;

-- edge function referral-match: the referral code of the newest recent click from this address
create function stub.referral_match(p_ip text) returns text
language plpgsql security definer set search_path = public, pg_temp as $$
declare d deeplink_clicks;
begin
  select * into d from deeplink_clicks
   where ip = p_ip and ref is not null and ref_claimed_at is null and created_at > now() - interval '24 hours'
   order by created_at desc limit 1;
  if not found then return null; end if;
  update deeplink_clicks set ref_claimed_at = now() where id = d.id;
  return d.ref;
end $$;

-- ── analytics ──
create function public.track_event(p_type text, p_metadata jsonb default null) returns void
language sql security definer set search_path = public, pg_temp as $$
  insert into events (user_id, type, metadata) values (auth.uid(), p_type, p_metadata)
$$;

-- ── edge-function helpers (called by the server as the caller) ─────────────────────────────────
create function stub.place_predictions(p_input text)
returns table(description text, place_id text) language sql stable security definer as $$
  select c.name || ', ' || c.state || ', USA', c.place_id from public.cities c
   where c.name ilike trim(p_input) || '%' or (c.name || ', ' || c.state) ilike trim(p_input) || '%'
   order by c.name limit 5
$$;

create function stub.phone_send(p_phone text) returns text
language plpgsql security definer set search_path = public, pg_temp as $$
declare code text := lpad((floor(random() * 1000000))::int::text, 6, '0');
begin
  insert into phone_verifications (user_id, phone, code) values (stub.require_uid(), p_phone, code);
  return code;
end $$;

-- the newest code sent to the caller in the last 10 minutes; on a match the phone is verified
create function stub.phone_verify(p_code text) returns text
language plpgsql security definer set search_path = public, pg_temp as $$
declare v phone_verifications;
begin
  select * into v from phone_verifications where user_id = stub.require_uid() and verified_at is null
     and created_at > now() - interval '10 minutes' order by created_at desc limit 1;
  if not found or v.code <> trim(p_code) then return null; end if;
  update phone_verifications set verified_at = now() where id = v.id;
  update profiles set phone = v.phone, phone_verified = true where id = v.user_id;
  return v.phone;
end $$;

grant execute on all functions in schema stub to anon, authenticated;

-- ── rows the stand-ins read ────────────────────────────────────────────────────────────────────
insert into public.feature_flags (key, enabled, value) values
  ('photo_gate', false, '{}'),
  ('min_required_version_android', true, '{"version": "1.0.0"}'),
  ('latest_version_android', true, '{"version": "1.5.31"}'),
  ('apply_paywall', false, '{"limit": 5}');

insert into public.partners (code, name) values
  ('igreja', 'Igreja parceira'), ('consulado', 'Consulado parceiro');

insert into public.cities (place_id, name, state, lat, lng) values
  ('city:boston-ma', 'Boston', 'MA', 42.3601, -71.0589),
  ('city:framingham-ma', 'Framingham', 'MA', 42.2793, -71.4162),
  ('city:marlborough-ma', 'Marlborough', 'MA', 42.3459, -71.5523),
  ('city:newark-nj', 'Newark', 'NJ', 40.7357, -74.1724),
  ('city:new-york-ny', 'New York', 'NY', 40.7128, -74.0060),
  ('city:danbury-ct', 'Danbury', 'CT', 41.3948, -73.4540),
  ('city:orlando-fl', 'Orlando', 'FL', 28.5383, -81.3792),
  ('city:miami-fl', 'Miami', 'FL', 25.7617, -80.1918),
  ('city:pompano-beach-fl', 'Pompano Beach', 'FL', 26.2379, -80.1248),
  ('city:atlanta-ga', 'Atlanta', 'GA', 33.7490, -84.3880),
  ('city:houston-tx', 'Houston', 'TX', 29.7604, -95.3698),
  ('city:austin-tx', 'Austin', 'TX', 30.27, -97.74),
  ('city:los-angeles-ca', 'Los Angeles', 'CA', 34.0522, -118.2437);

-- ── realtime: each row change of a public table, for the websocket's postgres_changes ──────────
-- Stored (a notification's payload is limited to 8000 bytes) and announced by pg_notify; the
-- server's listener (Realtime.java) reads and deletes the stored changes in order.
create table stub.realtime_changes (id bigserial primary key, payload jsonb not null);

create function stub.realtime_change() returns trigger language plpgsql security definer
set search_path = public, pg_temp as $$
declare v bigint;
begin
  insert into stub.realtime_changes (payload) values (jsonb_build_object(
    'schema', tg_table_schema, 'table', tg_table_name, 'type', tg_op,
    'commit_timestamp', to_char(now() at time zone 'utc', 'YYYY-MM-DD"T"HH24:MI:SS.US"Z"'),
    'columns', (select jsonb_agg(jsonb_build_object('name', attname, 'type', format_type(atttypid, atttypmod)) order by attnum)
                from pg_attribute where attrelid = tg_relid and attnum > 0 and not attisdropped),
    'record', case when tg_op = 'DELETE' then '{}'::jsonb else to_jsonb(new) end,
    'old_record', case when tg_op = 'INSERT' then '{}'::jsonb else to_jsonb(old) end,
    'errors', null))
  returning id into v;
  perform pg_notify('realtime', v::text);
  return null;
end $$;

do $$
declare t text;
begin
  for t in select tablename from pg_tables where schemaname = 'public' loop
    execute format('create trigger realtime_change after insert or update or delete on public.%I '
                   'for each row execute function stub.realtime_change()', t);
  end loop;
end $$;
